package androidx.appcompat.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import kotlin.model.adunit.AdUnit;
import kotlin.model.moreapp.MoreApp;
import kotlin.model.moreinfo.MoreInfo;

/**
 * The downloaded database.db: categories, sub-categories, the final_data rows with their favorite
 * flag, the more-apps list, the more-info row and the stored ad unit. One instance for the app.
 * B() opens the file read-write; after close() (called before the file is deleted and downloaded
 * again) B() opens it anew. The favourites are kept apart, in FavoriteDbHelper's own file.
 */
public class AdDatabase {
    private static AdDatabase instance;

    private final Context context;
    /** The open database.db; null until B() first runs. */
    public SQLiteDatabase b;

    private AdDatabase(Context context) {
        this.context = context;
    }

    public static AdDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AdDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Opens database.db unless it is open already. Settings and About open it before the first
     * download too; until the file exists an empty in-memory database stands in, so the getters
     * give their defaults, and the next B() after the download opens the file. The ad_unit and
     * more_info tables are created when the file lacks them.
     */
    public void B() {
        File file = context.getDatabasePath("database.db");
        if (b == null || !b.isOpen() || (file.exists() && !file.getPath().equals(b.getPath()))) {
            if (b != null) {
                b.close();
            }
            b = file.exists() ? SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE)
                    : SQLiteDatabase.create(null);
            b.execSQL("CREATE TABLE IF NOT EXISTS ad_unit (ad_id TEXT PRIMARY KEY, admob_app_id TEXT,"
                    + " admob_native TEXT, admob_interstitial TEXT, admob_banner TEXT, admob_reward TEXT,"
                    + " admob_status TEXT, fb_native TEXT, fb_interstitial TEXT, fb_banner TEXT, fb_reward TEXT,"
                    + " fb_status TEXT, ads_click_count TEXT)");
            b.execSQL("CREATE TABLE IF NOT EXISTS more_info (info_id TEXT PRIMARY KEY, welcome_message TEXT,"
                    + " developer_name TEXT, developer_status TEXT, info_demo TEXT, info_extra TEXT,"
                    + " ads_app_name TEXT, ads_app_link TEXT, ads_app_extra TEXT, ads_app_description TEXT)");
        }
    }

    public void close() {
        if (b != null) {
            b.close();
        }
    }

    /**
     * First column of the first row, or def when there is no row or the value is null. The ad unit
     * and the more-info record are each kept as the row with id "1".
     */
    private String value(String sql, String def) {
        Cursor cursor = b.rawQuery(sql, new String[]{"1"});
        String result = def;
        if (cursor.moveToFirst() && cursor.getString(0) != null) {
            result = cursor.getString(0);
        }
        cursor.close();
        return result;
    }

    private String adUnit(String column, String def) {
        return value("SELECT " + column + " FROM ad_unit WHERE ad_id=?", def);
    }

    private String moreInfo(String column, String def) {
        return value("SELECT " + column + " FROM more_info WHERE info_id=?", def);
    }

    /** Clicks between two interstitials; 0 (no ad unit stored) never matches a click count. */
    public int a() {
        return Integer.parseInt(adUnit("ads_click_count", "0"));
    }

    /** AdMob ads are on (admob_status "1"). */
    public boolean b() {
        return adUnit("admob_status", "0").equals("1");
    }

    /** Facebook ads are on (fb_status "1"). */
    public boolean g() {
        return adUnit("fb_status", "0").equals("1");
    }

    /** AdMob interstitial unit id. */
    public String s() {
        return adUnit("admob_interstitial", "");
    }

    /** AdMob native unit id. */
    public String t() {
        return adUnit("admob_native", "");
    }

    public String getBannerAdUnitId() {
        return adUnit("admob_banner", "");
    }

    /** IronSource app key. */
    public String u() {
        return adUnit("admob_reward", "");
    }

    /** Facebook banner placement id. */
    public String w() {
        return adUnit("fb_banner", "");
    }

    /** Facebook interstitial placement id. */
    public String x() {
        return adUnit("fb_interstitial", "");
    }

    /** Facebook native placement id. */
    public String y() {
        return adUnit("fb_native", "");
    }

    /** StartApp id, numeric text. */
    public String z() {
        return adUnit("fb_reward", "0");
    }

    /** Facebook page path, opened as "fb://" + getFacebookPage(). */
    public String getFacebookPage() {
        return moreInfo("info_demo", "");
    }

    /** Developer name: shown on the splash, and the store search for the developer's apps. */
    public String e() {
        return moreInfo("developer_name", "");
    }

    /** "0" means no house ads and no store links. */
    public String f() {
        return moreInfo("developer_status", "0");
    }

    public String getNewAppStatus() {
        return moreInfo("ads_app_extra", "0");
    }

    public String getDbVersion() {
        Cursor cursor = b.rawQuery("SELECT db_version FROM db_info", null);
        String version = "0";
        if (cursor.moveToFirst() && cursor.getString(0) != null) {
            version = cursor.getString(0);
        }
        cursor.close();
        return version;
    }

    public void saveAdUnit(AdUnit adUnit) {
        ContentValues values = new ContentValues();
        values.put("ad_id", "1");
        values.put("admob_app_id", adUnit.getAdmobAppId());
        values.put("admob_native", adUnit.getAdmobNative());
        values.put("admob_interstitial", adUnit.getAdmobInterstitial());
        values.put("admob_banner", adUnit.getAdmobBanner());
        values.put("admob_reward", adUnit.getAdmobReward());
        values.put("admob_status", adUnit.getAdmobStatus());
        values.put("fb_native", adUnit.getFbNative());
        values.put("fb_interstitial", adUnit.getFbInterstitial());
        values.put("fb_banner", adUnit.getFbBanner());
        values.put("fb_reward", adUnit.getFbReward());
        values.put("fb_status", adUnit.getFbStatus());
        values.put("ads_click_count", adUnit.getAdsClickCount());
        b.delete("ad_unit", "ad_id = ?", new String[]{"1"});
        b.insert("ad_unit", null, values);
    }

    public void saveMoreInfo(MoreInfo moreInfo) {
        ContentValues values = new ContentValues();
        values.put("info_id", "1");
        values.put("welcome_message", moreInfo.getWelcomeMessage());
        values.put("developer_name", moreInfo.getDeveloperName());
        values.put("developer_status", moreInfo.getDeveloperStatus());
        values.put("info_demo", moreInfo.getInfoDemo());
        values.put("info_extra", moreInfo.getInfoExtra());
        values.put("ads_app_name", moreInfo.getAdsAppName());
        values.put("ads_app_link", moreInfo.getAdsAppLink());
        values.put("ads_app_extra", moreInfo.getAdsAppExtra());
        values.put("ads_app_description", moreInfo.getAdsAppDescription());
        b.delete("more_info", "info_id = ?", new String[]{"1"});
        b.insert("more_info", null, values);
    }

    /** All more_apps rows, the own apps the app promotes. */
    public Cursor l() {
        return b.rawQuery("SELECT * FROM more_apps", null);
    }

    public void insertMoreApp(MoreApp app) {
        ContentValues values = new ContentValues();
        values.put("app_id", app.getAppId());
        values.put("app_id_manual", app.getAppIdManual());
        values.put("app_title", app.getAppTitle());
        values.put("app_description", app.getAppDescription());
        values.put("app_image", app.getAppImage());
        values.put("app_link", app.getAppLink());
        values.put("app_extra", app.getAppExtra());
        values.put("app_demo", app.getAppDemo());
        b.insert("more_apps", null, values);
    }

    /** Sub-categories of one category, searched in title, description and header. */
    public Cursor getSubCategories(String mainId, String filter) {
        if (filter.equals("")) {
            return b.rawQuery("SELECT * FROM sub_category WHERE main_id=? ORDER BY sub_manual_id ASC",
                    new String[]{mainId});
        }
        String like = "%" + filter + "%";
        return b.rawQuery("SELECT * FROM sub_category WHERE main_id=? AND (LOWER(sub_title) LIKE ?"
                        + " OR LOWER(sub_description) LIKE ? OR LOWER(sub_header) LIKE ?) ORDER BY sub_manual_id ASC",
                new String[]{mainId, like, like, like});
    }

    /**
     * One page of the final_data rows of a sub-category, in the order and with the filter
     * ContentDisplayActivity uses for the same list.
     */
    public Cursor getFinalDataPage(String mainId, String subId, int offset, int limit, String filter) {
        if (filter.equals("")) {
            return b.rawQuery("SELECT * FROM final_data WHERE main_id=? AND sub_id=?"
                            + " ORDER BY final_manual_id ASC LIMIT ? OFFSET ?",
                    new String[]{mainId, subId, String.valueOf(limit), String.valueOf(offset)});
        }
        String like = "%" + filter + "%";
        return b.rawQuery("SELECT * FROM final_data WHERE (main_id=?) AND (sub_id=?) AND (final_title LIKE ?"
                        + " OR final_description LIKE ? OR final_header LIKE ? OR final_demo LIKE ?"
                        + " OR final_extra LIKE ? OR final_data LIKE ? OR final_status LIKE ?)"
                        + " ORDER BY final_manual_id ASC LIMIT ? OFFSET ?",
                new String[]{mainId, subId, like, like, like, like, like, like, like,
                        String.valueOf(limit), String.valueOf(offset)});
    }

    /**
     * One page of all final_data rows with main_title as column 13, in the order and with the
     * filter ContentDisplayActivity uses for SEARCH_ALL.
     */
    public Cursor getSearchAllPage(int offset, int limit, String filter) {
        String select = "SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,"
                + "final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,"
                + "final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,"
                + "final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category"
                + " ON final_data.main_id = main_category.main_id";
        if (filter.equals("")) {
            return b.rawQuery(select + " ORDER BY final_data.final_id ASC LIMIT ? OFFSET ?",
                    new String[]{String.valueOf(limit), String.valueOf(offset)});
        }
        String like = "%" + filter + "%";
        return b.rawQuery(select + " WHERE final_data.final_title LIKE ? OR final_data.final_description LIKE ?"
                        + " OR final_data.final_header LIKE ? OR final_data.final_demo LIKE ?"
                        + " OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ?"
                        + " OR final_data.final_status LIKE ? ORDER BY final_data.final_id ASC LIMIT ? OFFSET ?",
                new String[]{like, like, like, like, like, like, like,
                        String.valueOf(limit), String.valueOf(offset)});
    }

    /**
     * All matching final_data rows, columns 0-12, then main_title, main_header and main_image of
     * their category (13-15). Rows of one category come together, in the categories' order.
     */
    public Cursor searchAll(String query) {
        String select = "SELECT final_data.*, main_category.main_title, main_category.main_header,"
                + " main_category.main_image FROM final_data INNER JOIN main_category"
                + " ON final_data.main_id = main_category.main_id";
        String order = " ORDER BY main_category.main_manual_id ASC, final_data.final_manual_id ASC";
        if (query.equals("")) {
            return b.rawQuery(select + order, null);
        }
        String like = "%" + query + "%";
        return b.rawQuery(select + " WHERE final_data.final_title LIKE ? OR final_data.final_description LIKE ?"
                        + " OR final_data.final_header LIKE ? OR final_data.final_demo LIKE ?"
                        + " OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ?"
                        + " OR final_data.final_status LIKE ?" + order,
                new String[]{like, like, like, like, like, like, like});
    }

    /** True when the row is marked favorite ("1"). */
    public boolean isFavorite(String finalId) {
        Cursor cursor = b.rawQuery("SELECT favorite FROM final_data WHERE final_id=?", new String[]{finalId});
        boolean favorite = cursor.moveToFirst() && "1".equals(cursor.getString(0));
        cursor.close();
        return favorite;
    }

    public void setFavorite(String flag, String finalId) {
        ContentValues values = new ContentValues();
        values.put("favorite", flag);
        b.update("final_data", values, "final_id = ?", new String[]{finalId});
    }
}
