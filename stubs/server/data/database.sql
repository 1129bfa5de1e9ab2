-- Stands in for the database.db that the app's server ships zipped (database_link of
-- get_update_menu). Invented sample data; ResultsServer builds database.db from this file.
CREATE TABLE main_category (main_id INTEGER PRIMARY KEY, main_manual_id INTEGER, main_title TEXT,
  main_header TEXT, main_image TEXT, main_description TEXT);
CREATE TABLE sub_category (sub_id INTEGER PRIMARY KEY, sub_manual_id INTEGER, main_id INTEGER,
  sub_title TEXT, sub_header TEXT, sub_image TEXT, sub_description TEXT);
CREATE TABLE final_data (final_id INTEGER PRIMARY KEY, final_manual_id INTEGER, main_id INTEGER,
  sub_id INTEGER, final_title TEXT, final_header TEXT, final_image TEXT, final_description TEXT,
  final_demo TEXT, final_extra TEXT, final_data TEXT, final_status TEXT, favorite TEXT);
CREATE TABLE more_apps (app_id INTEGER PRIMARY KEY, app_id_manual INTEGER, app_title TEXT,
  app_description TEXT, app_image TEXT, app_link TEXT, app_extra TEXT, app_demo TEXT);
CREATE TABLE more_info (info_id INTEGER PRIMARY KEY, welcome_message TEXT, developer_name TEXT,
  developer_status TEXT, info_demo TEXT, info_extra TEXT, ads_app_name TEXT, ads_app_link TEXT,
  ads_app_extra TEXT, ads_app_description TEXT);
CREATE TABLE ad_unit (ad_id INTEGER PRIMARY KEY, admob_app_id TEXT, admob_native TEXT,
  admob_interstitial TEXT, admob_banner TEXT, admob_reward TEXT, admob_status TEXT, fb_native TEXT,
  fb_interstitial TEXT, fb_banner TEXT, fb_reward TEXT, fb_status TEXT, ads_click_count TEXT);
CREATE TABLE db_info (db_version TEXT);

INSERT INTO main_category VALUES
  (1, 1, 'SSC Result', 'Exam Results', 'ssc', 'https://results.example.org/ssc'),
  (2, 2, 'HSC Result', '', 'hsc', 'https://results.example.org/hsc'),
  (3, 3, 'School EIIN List', 'EIIN Lists', 'school', 'Schools by division'),
  (4, 4, 'College EIIN List', '', 'college', 'Colleges by division');

INSERT INTO sub_category VALUES
  (1, 1, 3, 'Dhaka Division', '', 'school', 'Schools of Dhaka division'),
  (2, 2, 3, 'Chattogram Division', '', 'school', 'Schools of Chattogram division'),
  (3, 1, 4, 'Rajshahi Division', '', 'college', 'Colleges of Rajshahi division'),
  (4, 2, 4, 'Khulna Division', '', 'college', 'Colleges of Khulna division');

-- Each sub-category lists every kind of institution in each of its thanas:
-- 12 x 5 = 60 schools in Dhaka division (more than one page of 50), 3 x 2 = 6 in the others.
WITH thana(sub_id, t, name, district) AS (VALUES
  (1, 1, 'Savar', 'Dhaka'), (1, 2, 'Dhamrai', 'Dhaka'), (1, 3, 'Keraniganj', 'Dhaka'),
  (1, 4, 'Dohar', 'Dhaka'), (1, 5, 'Tongi', 'Gazipur'), (1, 6, 'Kapasia', 'Gazipur'),
  (1, 7, 'Sreepur', 'Gazipur'), (1, 8, 'Monohardi', 'Narsingdi'), (1, 9, 'Shibpur', 'Narsingdi'),
  (1, 10, 'Rupganj', 'Narayanganj'), (1, 11, 'Araihazar', 'Narayanganj'), (1, 12, 'Tangail Sadar', 'Tangail'),
  (2, 1, 'Patiya', 'Chattogram'), (2, 2, 'Hathazari', 'Chattogram'), (2, 3, 'Feni Sadar', 'Feni'),
  (3, 1, 'Paba', 'Rajshahi'), (3, 2, 'Puthia', 'Rajshahi'), (3, 3, 'Natore Sadar', 'Natore'),
  (4, 1, 'Dumuria', 'Khulna'), (4, 2, 'Jhikargachha', 'Jashore'), (4, 3, 'Kushtia Sadar', 'Kushtia')),
kind(sub_id, k, name) AS (VALUES
  (1, 1, 'Government High School'), (1, 2, 'Pilot High School'), (1, 3, 'Girls'' High School'),
  (1, 4, 'Model School'), (1, 5, 'Adarsha Vidyaniketan'),
  (2, 1, 'Government High School'), (2, 2, 'Girls'' High School'),
  (3, 1, 'Government College'), (3, 2, 'Mohila College'),
  (4, 1, 'Degree College'), (4, 2, 'Adarsha College')),
row AS (SELECT sub_category.main_id, thana.sub_id, thana.name AS thana, district, kind.name AS kind,
  ROW_NUMBER() OVER (PARTITION BY thana.sub_id ORDER BY t, k) AS n
  FROM thana JOIN kind ON kind.sub_id = thana.sub_id JOIN sub_category ON sub_category.sub_id = thana.sub_id)
INSERT INTO final_data SELECT sub_id * 1000 + n, n, main_id, sub_id, thana || ' ' || kind, '',
  CASE main_id WHEN 3 THEN 'school' ELSE 'college' END, district, thana,
  CAST(100000 + sub_id * 13007 + n * 37 AS TEXT), CAST(1000 + sub_id * 1100 + n * 3 AS TEXT), '', '0'
  FROM row;

INSERT INTO more_apps VALUES
  (1, 1, 'Bangla Calendar', '<p>Bangla, English and Hijri dates with holidays.</p>',
   'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPQqzXCihiGlgQAlgM3QYr963wAAAAASUVORK5CYII=',
   'bd.example.calendar', 'Dates and holidays', ''),
  (2, 2, 'Board Books', '<p>Read the textbooks of classes one to ten.</p>',
   'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mMQTT2AFTEMLQkAgcpOgbqvsccAAAAASUVORK5CYII=',
   'bd.example.boardbooks', 'Textbooks offline', ''),
  (3, 3, 'Admission Guide', '<p>University admission notices and dates.</p>',
   'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mM4pqGBFTEMLQkAT91FgcmWcpUAAAAASUVORK5CYII=',
   'bd.example.admission', 'Admission notices', '');

INSERT INTO more_info VALUES (1, 'Welcome to Exam Results', 'Example Studio', '0',
  'page/100000000000001', '1', 'Bangla Calendar', 'bd.example.calendar', '0',
  'Bangla, English and Hijri dates with holidays.');

INSERT INTO ad_unit VALUES (1, 'ca-app-pub-0000000000000000~1000000001',
  'ca-app-pub-0000000000000000/2000000001', 'ca-app-pub-0000000000000000/2000000002',
  'ca-app-pub-0000000000000000/2000000003', 'a1b2c3d4e', '1', '100000000000001_200000000000001',
  '100000000000001_200000000000002', '100000000000001_200000000000003', '200000001', '0', '5');

INSERT INTO db_info VALUES ('1');
