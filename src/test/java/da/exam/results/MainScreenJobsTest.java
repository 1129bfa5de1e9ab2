/*
 * Tests the main screen: category rows that open a web view, the browser, a custom tab or the
 * sub-category screen, and a category search that filters one second after typing. They also cover
 * the list/grid switch, more-app rows that launch or explain how to install, and the ad slots that
 * take every fifth tap or row. reopen runs SQL against the database a first run downloaded, then
 * starts a second MainActivity while RxJava's IO scheduler is replaced with a TestScheduler that
 * is never advanced. The After method resets RxJavaPlugins so that replacement never leaks into
 * the next test. Title lists come from DatabaseJobsTest so both test classes agree on the seeded
 * categories.
 */
package da.exam.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import kotlin.sequences.MainActivity;
import kotlin.sequences.SettingActivity;
import kotlin.sequences.SubCategoryActivity;
import kotlin.sequences.WebSiteView_Activity;
import kotlin.sequences.MainNativeAdListener;

/** Issue 11, jobs J5-J8 on the main screen: category taps, search, list/grid, more-app rows. */
@RunWith(AppRunner.class)
@Config(sdk = 35)
public class MainScreenJobsTest {

    /**
     * The expected category titles, shared with DatabaseJobsTest and compared against titles(main)
     * after each reload.
     */
    static final List<String> LISTED = DatabaseJobsTest.LISTED;
    /**
     * Maps a promoted app's shown title to its package. Tests read which app a banner or dialog
     * chose, then look up the store link that must follow, since the test does not fix which app
     * is picked.
     */
    static final Map<String, String> PACKAGES = Map.of("Bangla Calendar", "bd.example.calendar",
            "Board Books", "bd.example.boardbooks", "Admission Guide", "bd.example.admission");

    /**
     * reopen installs an IO scheduler handler that never runs its tasks. Resetting here lets IO
     * work run again in later tests.
     */
    @After
    public void release() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aCategoryTapOpensItsLinkOrTheEiinSubCategories() throws Exception {
        MainActivity main = App.start();
        List<View> rows = App.rows(main.findViewById(R.id.reView));

        // Row 0 has a link, so it toasts its title and opens WebSiteView_Activity with Title_Name
        // and Link extras. Rows 2 and 3 are the EIIN lists, which carry MAIN_ID "3" and "4" to
        // SubCategoryActivity instead.
        rows.get(0).performClick();
        assertEquals("SSC Result", ShadowToast.getTextOfLatestToast());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebSiteView_Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("SSC Result", web.getStringExtra("Title_Name"));
        assertEquals("https://results.example.org/ssc", web.getStringExtra("Link"));
        rows.get(2).performClick();
        assertSubCategories(shadowOf(main).getNextStartedActivity(), "3", "School EIIN List");
        rows.get(3).performClick();
        assertSubCategories(shadowOf(main).getNextStartedActivity(), "4", "College EIIN List");
    }

    @Test
    public void withoutInfoExtraOneALinkOpensInTheBrowserOrAChromeCustomTab() throws Exception {
        // Setting info_extra to '0' in the stored more_info makes a link leave the app. The
        // browser is used when nothing else is installed, and a custom tab once a package with
        // Chrome's name is present.
        MainActivity main = reopen("UPDATE more_info SET info_extra = '0'");
        List<View> rows = App.rows(main.findViewById(R.id.reView));

        rows.get(0).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://results.example.org/ssc", browser.getDataString());
        // No package is set when Chrome is not installed, so the system picks the browser.
        assertNull(browser.getPackage());
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(main.getPackageManager()).installPackage(chrome);
        rows.get(1).performClick();
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("https://results.example.org/hsc", tab.getDataString());
        // The custom-tabs session extra marks the intent as a custom tab launch rather than a
        // plain view.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void searchFiltersTheCategoriesOneSecondAfterTypingAndClosingItListsAllAgain() throws Exception {
        MainActivity main = App.start();
        App.settled(main);
        RecyclerView list = main.findViewById(R.id.reView);
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();

        // The main loop is idled for 999 ms first and the list is still complete. One more
        // millisecond crosses the one-second mark and the filtered adapter replaces it.
        search.setQuery("DIVISION", false); // in the descriptions of the two EIIN lists only
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(LISTED, titles(main));
        // The current adapter is kept so the wait can detect the filtered list as a new adapter
        // instance rather than by its content.
        RecyclerView.Adapter<?> all = list.getAdapter();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        App.until(() -> list.getAdapter() != all);
        assertEquals(List.of("School EIIN List", "College EIIN List"), titles(main));
        // Search_Results becomes visible while a filtered list is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.Search_Results).getVisibility());

        search.setQuery("zzz", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        App.until(() -> ShadowToast.showedToast("Sorry! No data found."));
        assertEquals(List.of(), titles(main));

        // The empty result's adapter is kept so collapsing the search can be seen replacing it
        // with the full list.
        RecyclerView.Adapter<?> none = list.getAdapter();
        item.collapseActionView();
        App.until(() -> list.getAdapter() != none && list.getAdapter().getItemCount() == LISTED.size());
        assertEquals(LISTED, titles(main));
    }

    @Test
    public void closingTheSearchWhileItLoadsListsEachCategoryOnce() throws Exception {
        MainActivity main = App.start();
        App.settled(main);
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        // The transaction is held on the helper's b field until both loads have started.
        main.databaseHelper.b.beginTransaction(); // holds the loads' queries, as a slow database would
        ((SearchView) item.getActionView()).setQuery("DIVISION", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search's load starts
        item.collapseActionView(); // and the full list's load, while the search's still runs
        main.databaseHelper.b.endTransaction();

        App.loaded();
        List<String> shown = titles(main);
        // Comparing the list with its distinct copy fails on any repeated title, which would mean
        // rows from both the search load and the full-list load landed together.
        assertEquals(shown.stream().distinct().collect(Collectors.toList()), shown);
    }

    @Test
    public void changeViewAndTheSettingsRadioSwitchBetweenListAndGrid() throws Exception {
        MainActivity main = App.start();
        App.settled(main);

        // changeView restarts the activity, so the grid check reads the new instance App.restarted
        // returns. The choice is kept in the PREF preferences as "GRID".
        main.findViewById(R.id.changeView).performClick();
        MainActivity grid = App.restarted(main);
        assertTrue(((RecyclerView) grid.findViewById(R.id.reView)).getLayoutManager() instanceof GridLayoutManager);
        assertEquals("GRID", viewType());
        assertEquals(LISTED, titles(grid));

        grid.onOptionsItemSelected(new RoboMenuItem(R.id.action_setting));
        SettingActivity settings = App.next(grid, SettingActivity.class);
        // The settings screen saves the list choice. Going back restarts the main screen as a list
        // and stores "LIST".
        settings.findViewById(R.id.typeList).performClick();
        settings.onBackPressed();
        MainActivity list = App.restarted(settings);
        assertTrue(!(((RecyclerView) list.findViewById(R.id.reView)).getLayoutManager() instanceof GridLayoutManager));
        assertEquals("LIST", viewType());
    }

    @Test
    public void aMoreAppRowLaunchesTheInstalledAppElseShowsTheInstallInstructions() throws Exception {
        MainActivity main = App.start();
        ComponentName boardBooks = new ComponentName("bd.example.boardbooks", "bd.example.boardbooks.Main");
        // Registering an activity with a MAIN/LAUNCHER filter for the package makes it resolvable,
        // so the app treats it as installed.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(boardBooks);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(boardBooks, launcher);
        List<View> rows = App.rows(main.findViewById(R.id.reView));

        // Row 5 is the installed app and is launched directly. Row 4 is not installed, so it shows
        // the install dialog and starts nothing.
        rows.get(5).performClick();
        assertEquals(boardBooks, shadowOf(main).getNextStartedActivity().getComponent());
        rows.get(4).performClick(); // developer_status "0": no store links
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bangla Calendar", ((TextView) dialog.findViewById(R.id.Ads_AppName)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.PlayStore_Instruction)).getText().toString().contains("Example Studio"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withHouseAdsTheOwnBannerTheRowsAndTheFifthTapsAdOpenTheStorePage() throws Exception {
        // developer_status '1' turns on house ads. Row taps then go straight to the store instead
        // of the install dialog.
        MainActivity main = reopen("UPDATE more_info SET developer_status = '1'");
        View banner = main.findViewById(R.id.Own_Banner);
        App.until(() -> banner.getVisibility() == View.VISIBLE); // after the ad stand-ins' banners fail
        List<View> rows = App.rows(main.findViewById(R.id.reView));

        // The banner's title decides which package the store link must name.
        String title = ((TextView) main.findViewById(R.id.BannerTitle)).getText().toString();
        banner.performClick();
        assertEquals("market://details?id=" + PACKAGES.get(title), shadowOf(main).getNextStartedActivity().getDataString());
        // Row 6 is an app that is not installed and opens its store page directly.
        rows.get(6).performClick();
        assertEquals("market://details?id=bd.example.admission", shadowOf(main).getNextStartedActivity().getDataString());
        for (int tap = 1; tap <= 5; tap++) { // no network ad has loaded: tap 5 shows a house ad instead
            rows.get(1).performClick();
            // Taps 1 to 4 open the HSC link. Tap 5 starts nothing and shows the house-ad dialog,
            // whose FullScreenAds view leads to the advertised app's store page.
            assertEquals("tap " + tap, tap == 5, shadowOf(main).getNextStartedActivity() == null);
        }
        Dialog houseAd = ShadowDialog.getLatestDialog();
        assertTrue(houseAd.isShowing());
        String app = ((TextView) houseAd.findViewById(R.id.Ads_AppName)).getText().toString();
        houseAd.findViewById(R.id.FullScreenAds).performClick();
        assertEquals("market://details?id=" + PACKAGES.get(app), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void everyFifthCategoryTapGoesToTheInterstitialSlot() throws Exception {
        MainActivity main = App.start();
        View hsc = App.rows(main.findViewById(R.id.reView)).get(1);
        // A one-element array lets the anonymous InterstitialAd increment a count that the test
        // reads after the loop.
        int[] shown = {0};

        for (int tap = 1; tap <= 10; tap++) {
            if (tap == 6) {
                // From tap 6 on, show only counts calls. Tap 10 therefore leaves no started
                // activity, and shown ends at 1.
                main.w = new InterstitialAd() { // an AdMob interstitial has loaded
                    @Override
                    public void show(Activity activity) {
                        shown[0]++;
                    }
                };
            }
            hsc.performClick();
            // ads_click_count is "5": with no ad, tap 5 opens the link as well; tap 10 shows the ad
            assertEquals("tap " + tap, tap == 10, shadowOf(main).getNextStartedActivity() == null);
        }
        assertEquals(1, shown[0]);
    }

    @Test
    public void aLoadedNativeAdTakesEveryFifthRow() throws Exception {
        // The recursive CTE inserts five categories with ids and ordering 5 through 9, titled
        // "Board 5" to "Board 9", each with its own link. That makes nine categories in all.
        MainActivity main = reopen("WITH RECURSIVE n(i) AS (SELECT 5 UNION ALL SELECT i + 1 FROM n WHERE i < 9)"
                + " INSERT INTO main_category SELECT i, i, 'Board ' || i, '', '', 'https://results.example.org/' || i FROM n");
        // The listener below needs main, and the test waits for the ad loader to exist so the
        // callback arrives after the activity has set up its ads.
        App.until(() -> main.adLoader != null);

        new MainNativeAdListener(main).onNativeAdLoaded(ad()); // the AdMob loader's callback, as when an ad fills

        // Ad rows have no title view, so they are labelled from ad_headline. This separates them
        // from category and more-app rows in one list.
        List<String> shown = App.rows(main.findViewById(R.id.reView)).stream().map(row -> row.findViewById(R.id.title) != null
                ? ((TextView) row.findViewById(R.id.title)).getText().toString()
                : "ad " + ((TextView) row.findViewById(R.id.ad_headline)).getText()).collect(Collectors.toList());
        // An ad follows every four categories. It sits after College at position 4 and after Board
        // 8 at position 9, leaving Board 9 and the three more-app rows after the second ad.
        assertEquals(List.of("SSC Result", "HSC Result", "School EIIN List", "College EIIN List", "ad Sponsored",
                "Board 5", "Board 6", "Board 7", "Board 8", "ad Sponsored", "Board 9",
                "Bangla Calendar", "Board Books", "Admission Guide"), shown);
    }

    /**
     * After a first run, changes the downloaded database and opens the main screen again while
     * the server's answers (which would store more_info and ad_unit anew) are held back.
     */
    static MainActivity reopen(String sql) throws Exception {
        MainActivity first = App.start();
        // Settling first lets the first run finish its own writes before the caller's SQL changes
        // the data.
        App.settled(first);
        first.databaseHelper.b.execSQL(sql);
        TestScheduler held = new TestScheduler();
        // TestScheduler runs nothing until it is advanced, and the test never advances it. Work
        // scheduled on IO stays pending for the rest of the test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.reView);
        // The second activity is returned only once its list has rows, so callers can read them at
        // once.
        App.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return main;
    }

    /** An AdMob native ad, as the loader hands one over when it fills. */
    static NativeAd ad() {
        // Only the headline carries a value. Every other field is null, and the assertions read
        // only "Sponsored" through ad_headline.
        return new NativeAd() {
            public String getHeadline() { return "Sponsored"; }
            public String getBody() { return null; }
            public String getCallToAction() { return null; }
            public String getPrice() { return null; }
            public String getStore() { return null; }
            public String getAdvertiser() { return null; }
            public Double getStarRating() { return null; }
            public Image getIcon() { return null; }
            public MediaContent getMediaContent() { return null; }
        };
    }

    /**
     * Checks the target class and the MAIN_ID and MAIN_TITLE extras a sub-category launch must
     * carry.
     */
    static void assertSubCategories(Intent intent, String mainId, String mainTitle) {
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mainId, intent.getStringExtra("MAIN_ID"));
        assertEquals(mainTitle, intent.getStringExtra("MAIN_TITLE"));
    }

    static List<String> titles(MainActivity main) {
        return DatabaseJobsTest.titles(main);
    }

    static String viewType() {
        // Mode 0 is MODE_PRIVATE. "" is returned when no view type has ever been saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).getString("ITEM_VIEW_TYPE", "");
    }
}
