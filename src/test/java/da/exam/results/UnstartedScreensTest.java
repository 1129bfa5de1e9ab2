/*
 * Builds screens directly from explicit intents carrying the extras they read, after App.settled
 * has let a main screen finish its first start. Loads finish off the main thread, so tests wait on
 * them with App.until before checking counts. Rows of a RecyclerView are reached through row(),
 * and started() consumes the intents a screen starts, one per call. The counts used throughout
 * follow from the database these tests run against: 50 per page, 78 in all, 5 for Keraniganj and
 * 12 colleges.
 */
package da.exam.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.collection.EIIN_Dhaka_Division;
import androidx.collection.EIIN_Division;
import androidx.collection.NU_Admission_Result;
import androidx.collection.NU_Results;
import androidx.collection.SSC_HSC_Results;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import kotlin.sequences.ContentDisplayActivity;
import kotlin.sequences.MainActivity2;
import kotlin.sequences.MainActivity2NativeAdListener;
import kotlin.sequences.SearchAllActivity;
import kotlin.sequences.SingleContentDisplayActivity;

/** Issue 17, jobs J36-J39: the screens nothing in the app starts, started with the extras they read. */
@RunWith(AppRunner.class)
@Config(sdk = 35)
public class UnstartedScreensTest {

    /** A first run downloads the database; then the screen is started as its intent describes. */
    private static <T extends Activity> T open(Class<T> type, Intent extras) throws Exception {
        App.settled(App.start());
        // setClassName points the intent at the app's package and this exact class, and setup runs
        // the activity up to resumed.
        return Robolectric.buildActivity(type, extras.setClassName("da.exam.results", type.getName())).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling first makes the RecyclerView bind the row.
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static Intent started(Activity activity) {
        // Each call removes the intent it returns, so two calls in a row see two different starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainActivity2PagesTheRecordsWithHeartsSearchAndLinks() throws Exception {
        MainActivity2 main = open(MainActivity2.class, new Intent());
        RecyclerView list = main.findViewById(R.id.reView);
        // The adapter and the more-apps task both arrive asynchronously, and waiting for both
        // keeps later counts from racing them.
        App.until(() -> list.getAdapter() != null && main.moreAppsTask.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(main.moreAppsTask.isCancelled()); // a save that threw would leave it cancelled
        assertEquals(50, list.getAdapter().getItemCount());
        // Scrolling to the last row of the first page and letting two seconds pass loads the next
        // page: 50 plus the remaining 28 makes 78.
        list.smoothScrollToPosition(49);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        App.until(() -> list.getAdapter().getItemCount() == 78);

        row(list, 0).findViewById(R.id.favorite).performClick();
        assertTrue(main.databaseHelper.isFavorite("1001"));
        // The favorite table is also counted directly, so exactly one row must exist for record
        // 1001.
        assertEquals(1, main.sqlDatabaseHelper.b.rawQuery("SELECT * FROM favorite WHERE final_id = 1001", null).getCount());
        row(list, 0).performClick();
        // A row's click starts an activity whose data string is the record's division.
        assertEquals("Dhaka", started(main).getDataString());

        // Keeping the old adapter lets the wait notice when the search swaps in a new one.
        RecyclerView.Adapter<?> all = list.getAdapter();
        main.onQueryTextSubmit("Keraniganj");
        App.until(() -> list.getAdapter() != all);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Keraniganj Model School", text(list, 3, R.id.title));
    }

    @Test
    public void mainActivity2ClosingTheSearchAfterAdRowsStillPagesOn() throws Exception {
        MainActivity2 main = open(MainActivity2.class, new Intent());
        RecyclerView list = main.findViewById(R.id.reView);
        App.until(() -> list.getAdapter() != null && main.moreAppsTask.getStatus() == AsyncTask.Status.FINISHED);
        // Loading a native ad puts ad rows into the list. Collapsing the search afterwards must
        // give back the plain first page, and paging must still work from there.
        new MainActivity2NativeAdListener(main).onNativeAdLoaded(MainScreenJobsTest.ad()); // every fifth row is an ad
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        item.collapseActionView(); // the first page again, without ad rows
        App.until(() -> list.getAdapter().getItemCount() == 50);

        list.smoothScrollToPosition(49);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        App.until(() -> list.getAdapter().getItemCount() == 78);
    }

    @Test
    public void mainActivity2ClosingTheSearchWhileItLoadsListsEachRecordOnce() throws Exception {
        MainActivity2 main = open(MainActivity2.class, new Intent());
        RecyclerView list = main.findViewById(R.id.reView);
        App.until(() -> list.getAdapter() != null && main.moreAppsTask.getStatus() == AsyncTask.Status.FINISHED);
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        main.databaseHelper.b.beginTransaction(); // holds the loads' queries, as a slow database would
        main.searchView.setQuery("Keraniganj", true); // the search's load starts
        item.collapseActionView(); // and the first page's, while the search's still runs
        main.databaseHelper.b.endTransaction();

        // Either load may finish last. The test only requires one whole result, 5 or 50 rows, and
        // never the two added together.
        App.loaded();
        int shown = list.getAdapter().getItemCount();
        assertTrue("rows shown: " + shown, shown == 5 || shown == 50);
    }

    @Test
    public void mainActivity2WithHouseAdsEveryFifthRecordOpenedShowsOne() throws Exception {
        android.content.SharedPreferences rater = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("appRater", 0);
        MainActivity2 main = open(MainActivity2.class, new Intent());
        RecyclerView list = main.findViewById(R.id.reView);
        App.until(() -> list.getAdapter() != null && main.moreAppsTask.getStatus() == AsyncTask.Status.FINISHED
                && rater.getLong("launchCount", 0) == 2); // its own more_info answer is stored
        App.houseAdsOn(main.databaseHelper);
        // The row tap is passed to App.fifthTapShowsAHouseAd to repeat.
        App.fifthTapShowsAHouseAd(main, () -> row(list, 0).performClick());
    }

    @Test
    public void mainActivity2CountsEachStartTowardsThePromotion() throws Exception {
        android.content.SharedPreferences rater = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("appRater", 0);
        open(MainActivity2.class, new Intent());
        App.until(() -> rater.getLong("launchCount", 0) == 2); // the main screen's start, then this one's
        Robolectric.buildActivity(MainActivity2.class).setup();
        // Each new build counts as one more start.
        App.until(() -> rater.getLong("launchCount", 0) == 3);
    }

    @Test
    public void mainActivity2sOwnAdPickFindsTheOnlyAppNotInstalled() throws Exception {
        MainActivity2 main = open(MainActivity2.class, new Intent());
        // Three listed apps, the last two installed: showOwnBanner and the exit dialog pass 3 - 1.
        // Each pick runs aside, so a pick that never ends fails the test instead of hanging it.
        java.util.concurrent.ExecutorService aside = java.util.concurrent.Executors.newSingleThreadExecutor(pick -> {
            Thread thread = new Thread(pick);
            // A daemon thread keeps a pick that never returns from holding the JVM open once get
            // times out.
            thread.setDaemon(true);
            return thread;
        });
        for (int pick = 0; pick < 20; pick++) {
            // With bound 2 and indices 1 and 2 taken, 0 is the only answer. Twenty runs each must
            // end within ten seconds.
            assertEquals(0, (int) aside.submit(() -> main.randomIndex(2, new java.util.ArrayList<>(java.util.List.of(1, 2))))
                    .get(10, java.util.concurrent.TimeUnit.SECONDS));
        }
    }

    @Test
    public void searchAllGroupsTheRecordsExpandsThemAndOpensOne() throws Exception {
        SearchAllActivity search = open(SearchAllActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.recycler_view);
        App.until(() -> list.getAdapter() != null);
        // Two group headers at first. Opening group 1 adds its 12 college rows, and toggleList
        // then expands everything to 78 records plus the 2 headers.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("College EIIN List", text(list, 1, R.id.title));
        row(list, 1).performClick();
        assertEquals(2 + 12, list.getAdapter().getItemCount());
        search.findViewById(R.id.toggleList).performClick();
        // After the toggle, position 1 holds the first record's child row instead of the college
        // header.
        assertEquals("Savar Government High School", text(list, 1, R.id.childTitle));
        assertEquals(2 + 78, list.getAdapter().getItemCount());

        RecyclerView.Adapter<?> all = list.getAdapter();
        // told counts the old adapter's change notifications, and the search must raise exactly
        // one.
        int[] told = App.told(all);
        List<Runnable> held = App.holdBackgroundWork();
        search.onQueryTextSubmit("Keraniganj");
        held.forEach(Runnable::run); // the query, off the main thread: the shown list is emptied, told, and left alone
        // Count and notifications share one string, so a failure shows both at once.
        assertEquals("0 rows, told 1", all.getItemCount() + " rows, told " + told[0]);
        App.until(() -> list.getAdapter() != all);
        // One header plus the 5 matches. Row 2 is a match, and its intent carries record 1012.
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        row(list, 2).performClick();
        Intent content = started(search);
        assertEquals(ContentDisplayActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("1012", content.getStringExtra("FINAL_ID"));
        // The query reaches the next screen in lower case, with the ACTIVITY extra marking search
        // as its origin.
        assertEquals("keraniganj", content.getStringExtra("FILTER_DATA"));
        assertEquals("SEARCH_ALL1", content.getStringExtra("ACTIVITY"));
        App.houseAdsOn(search.database);
        // The loop starts at 2 because row 2 was already opened once above.
        for (int tap = 2; tap <= 5; tap++) { // the fifth row opened shows a house ad instead
            row(list, 2).performClick();
            assertEquals("tap " + tap, tap == 5, started(search) == null);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void singleContentShowsOneRecordAndKeepsCopiesAndSharesIt() throws Exception {
        SingleContentDisplayActivity single = open(SingleContentDisplayActivity.class, new Intent()
                .putExtra("MAIN_TITLE", "School EIIN List").putExtra("FINAL_ID", "1001").putExtra("ACTIVITY", "SEARCH_ALL"));
        TextView total = single.findViewById(R.id.countDataTotal);
        App.until(() -> total.getText().length() > 0);
        assertEquals("School EIIN List", single.toolbar.getTitle());
        // The counter reads 1 because a single record, 1001, is shown.
        assertEquals("1", total.getText().toString());

        // Favourite toggles: the first tap stores the record and the second removes it again.
        single.findViewById(R.id.favorite).performClick();
        assertTrue(single.dbHelper.isFavorite("1001"));
        single.findViewById(R.id.favorite).performClick();
        assertFalse(single.dbHelper.isFavorite("1001"));

        // The copied and shared text is the same string: the name, the group and area line, the
        // division, then the source lines.
        String text = "Savar Government High School\n( School EIIN List --- Savar )\n\nDhaka\n\nSource App Name : Exam Results"
                + "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=da.exam.results";
        single.findViewById(R.id.copyToClipBoard).performClick();
        ClipboardManager clipboard = (ClipboardManager) single.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        single.findViewById(R.id.shareContent).performClick();
        // Share starts a chooser, and the text sits in the intent wrapped in its EXTRA_INTENT.
        assertEquals(text, ((Intent) started(single).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        SingleContentDisplayActivity none = Robolectric.buildActivity(SingleContentDisplayActivity.class, new Intent()
                .putExtra("MAIN_TITLE", "School EIIN List").putExtra("FINAL_ID", "0").putExtra("ACTIVITY", "SEARCH_ALL")).setup().get();
        for (int button : new int[]{R.id.favorite, R.id.copyToClipBoard, R.id.shareContent, R.id.nextBtn}) {
            // Record 0 does not exist, so none of these buttons may start anything or throw.
            none.findViewById(button).performClick(); // no record 0: nothing to act on, and no crash
        }
        assertNull(started(none));
    }

    @Test
    public void divisionMenuOpensItsScreensAndEveryFifthTapGoesToTheAds() throws Exception {
        EIIN_Division division = open(EIIN_Division.class, new Intent());
        int[] rows = {R.id.Dhaka_Division_Layout, R.id.Chittagong_Division_Layout, R.id.Rajshahi_Division_Layout,
                R.id.Khulna_Division_Layout, R.id.Sylhet_Division_Layout, R.id.Barisal_Division_Layout};
        // null marks the Sylhet row, which starts no screen; every other row starts the class at
        // the same index.
        Class<?>[] screens = {EIIN_Dhaka_Division.class, SSC_HSC_Results.class, NU_Results.class,
                NU_Admission_Result.class, null, SSC_HSC_Results.class};
        for (int i = 0; i < rows.length; i++) {
            division.findViewById(rows[i]).performClick();
            Intent next = started(division);
            if (screens[i] == null) {
                assertNull(next);
            } else {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            }
        }
        App.houseAdsOn(division.adHelper);
        // Four more taps on the Dhaka row with house ads on are enough to reach a slot that shows
        // the dialog checked below.
        for (int tap = 2; tap <= 5; tap++) { // the next slot shows a house ad
            division.findViewById(R.id.Dhaka_Division_Layout).performClick();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dhakaDivisionListsItsGroupsAndSearchesThem() throws Exception {
        EIIN_Dhaka_Division dhaka = open(EIIN_Dhaka_Division.class, new Intent());
        ExpandableListView list = dhaka.findViewById(R.id.expandableList);
        // The list opens with two groups and group 1 expanded. The Collapse button closes it.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(1));
        dhaka.findViewById(R.id.Collapse).performClick();
        assertFalse(list.isGroupExpanded(1));

        // setQuery without submitting filters as the text changes. An EIIN number narrows the list
        // to one expanded group whose first child is that institution.
        dhaka.searchView.setQuery("119111", false);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(0));
        assertEquals("SANTAHAR HARVEY GOVT. GIRLS' HIGH SCHOOL", ((androidx.collection.adapter.EiinInstitution) list.getExpandableListAdapter().getChild(0, 0)).name);
        // An empty query restores both groups.
        dhaka.searchView.setQuery("", false);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
    }
}
