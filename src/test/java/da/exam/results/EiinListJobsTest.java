/*
 * Walks the EIIN lists as a user does: main-screen row 2 opens a SubCategoryActivity of divisions,
 * a division opens a FinalContentActivity of schools, and a school opens a ContentDisplayActivity
 * detail page. The static helpers chain these steps and wait at each one until the next screen's
 * adapter or counter is filled. A test can therefore start from App.start() or from a MainActivity
 * it prepared itself, for example with house ads on. The tests cover paging by 50, search on both
 * list screens, stepping through rows from the detail page, the ad slot among its arrows, and copy
 * and share.
 */
package da.exam.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.sequences.ContentDisplayActivity;
import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MainActivity;
import kotlin.sequences.SubCategoryActivity;

/** Issue 12: J9-J11, the EIIN lists from the main screen's rows, the detail page, copy and share. */
@RunWith(AppRunner.class)
@Config(sdk = 35)
public class EiinListJobsTest {

    /** Main screen -> "School EIIN List" (row 2) -> the sub-category list, loaded. */
    static SubCategoryActivity schools() throws Exception {
        return schools(App.start());
    }

    static SubCategoryActivity schools(MainActivity main) throws Exception {
        // Row 2 of the main list is "School EIIN List", as in DatabaseJobsTest.LISTED.
        App.tap(main.findViewById(R.id.reView), 2);
        SubCategoryActivity sub = App.next(main, SubCategoryActivity.class);
        // The adapter is set only after the list has loaded, so a non-null adapter means the list
        // is loaded.
        App.until(() -> sub.recyclerView.getAdapter() != null);
        return sub;
    }

    /** ... -> "Dhaka Division" (row 0) -> the first page of its 60 schools. */
    static FinalContentActivity dhaka() throws Exception {
        return dhaka(App.start());
    }

    static FinalContentActivity dhaka(MainActivity main) throws Exception {
        SubCategoryActivity sub = schools(main);
        App.tap(sub.recyclerView, 0);
        FinalContentActivity list = App.next(sub, FinalContentActivity.class);
        App.until(() -> list.recyclerView.getAdapter() != null);
        return list;
    }

    static void search(androidx.appcompat.widget.SearchView view, String text) {
        view.setIconified(false);
        view.setQuery(text, false);
        // One second of looper time runs what the query change posted. Results loaded off the main
        // thread still need App.until.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last loaded row triggers the next page. The 5 s idle lets the smooth
        // scroll finish.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** The detail page opened from row i of the final list, loaded. */
    static ContentDisplayActivity open(FinalContentActivity list, int i) throws Exception {
        App.tap(list.recyclerView, i);
        ContentDisplayActivity page = App.next(list, ContentDisplayActivity.class);
        // totalCountView is filled once the page has its data, so non-empty text marks the page as
        // loaded.
        App.until(() -> page.totalCountView.getText().length() > 0);
        return page;
    }

    static String shown(ContentDisplayActivity page) {
        // Joins position, total and the HTML last loaded into the WebView, for example "2/60 ...",
        // so one string checks both.
        return page.countView.getText() + "/" + page.totalCountView.getText() + " "
                + shadowOf(page.contentWebView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void j9SchoolListOpensDivisionsThenSchoolsFiftyAPageMoreOnScroll() throws Exception {
        SubCategoryActivity sub = schools();
        assertEquals("School EIIN List", sub.getSupportActionBar().getTitle());
        assertEquals("[Dhaka Division, Chattogram Division, Bangla Calendar, Board Books, Admission Guide]",
                App.titles(sub.recyclerView, R.id.title).toString());
        // Row 2 is a more-app row: tapping it shows an ad dialog naming that app instead of
        // opening a list.
        App.tap(sub.recyclerView, 2);
        assertEquals("Bangla Calendar", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Ads_AppName)).getText());
        App.tap(sub.recyclerView, 0);
        Intent started = shadowOf(sub).peekNextStartedActivity();
        // These are the MAIN_ID and SUB_ID that the division row passes on.
        assertEquals("3/1", started.getStringExtra("MAIN_ID") + "/" + started.getStringExtra("SUB_ID"));
        FinalContentActivity list = App.next(sub, FinalContentActivity.class);
        App.until(() -> list.recyclerView.getAdapter() != null);
        // Only the first page of 50 is loaded. Scrolling to its end loads the other 10 of the 60.
        assertEquals(50, list.recyclerView.getAdapter().getItemCount());
        assertEquals("Savar Government High School", App.titles(list.recyclerView, R.id.title).get(0));
        scrollToEnd(list.recyclerView);
        App.until(() -> list.recyclerView.getAdapter().getItemCount() == 60);
        assertEquals("Tangail Sadar Adarsha Vidyaniketan", App.titles(list.recyclerView, R.id.title).get(59));
    }

    @Test
    public void j9WithHouseAdsEveryFifthDivisionOpenedShowsOne() throws Exception {
        MainActivity main = App.start();
        App.houseAdsOn(main);
        SubCategoryActivity sub = schools(main);
        // fifthTapShowsAHouseAd consumes each started intent, so sub stays the screen being
        // tapped.
        App.fifthTapShowsAHouseAd(sub, () -> App.tap(sub.recyclerView, 0));
    }

    @Test
    public void j9SearchesFilterTheDivisionsAndTheSchools() throws Exception {
        SubCategoryActivity sub = schools();
        search(sub.searchView, "nothing like it");
        // A query with no match is reported by toast.
        App.until(() -> "Sorry! No data found.".equals(ShadowToast.getTextOfLatestToast()));
        search(sub.searchView, "dhaka");
        App.until(() -> sub.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("[Dhaka Division]", App.titles(sub.recyclerView, R.id.title).toString());
        App.tap(sub.recyclerView, 0);
        FinalContentActivity list = App.next(sub, FinalContentActivity.class);
        App.until(() -> list.recyclerView.getAdapter() != null);
        RecyclerView.Adapter<?> shown = list.recyclerView.getAdapter();
        int[] told = App.told(shown);
        // From here on, background work is held, so the search's query waits for the test. This
        // makes the moment between emptying the list and loading it observable.
        java.util.List<Runnable> held = App.holdBackgroundWork();
        search(list.searchView, "Gazipur");
        held.forEach(Runnable::run); // the query, off the main thread: the shown list is emptied, told, and left alone
        assertEquals("0 rows, told 1", shown.getItemCount() + " rows, told " + told[0]);
        // The 15 Gazipur schools appear only after the held work has run.
        App.until(() -> list.recyclerView.getAdapter().getItemCount() == 15);
        assertEquals("Tongi Government High School", App.titles(list.recyclerView, R.id.title).get(0));
    }

    @Test
    public void j9ClosingTheSearchWhileItLoadsListsEachDivisionOnce() throws Exception {
        SubCategoryActivity sub = schools();
        MenuItem item = ((Toolbar) sub.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        sub.database.b.beginTransaction(); // holds the loads' queries, as a slow database would
        search(sub.searchView, "dhaka"); // the search's load starts
        item.collapseActionView(); // and the full list's load, while the search's still runs
        sub.database.b.endTransaction();

        // Both loads must finish. If both had filled the same list, divisions would appear twice,
        // and the distinct check catches that.
        App.loaded();
        List<String> shown = App.titles(sub.recyclerView, R.id.title);
        assertEquals(shown.stream().distinct().collect(Collectors.toList()), shown);
    }

    @Test
    public void j9SearchedListPagesOnWithItsFilter() throws Exception {
        FinalContentActivity list = dhaka();
        search(list.searchView, "I"); // 57 of the 60: all but the Model Schools of Savar, Dohar, Rupganj
        // filterQuery holds the query in lower case ("I" becomes "i"). Waiting for both conditions
        // ensures the 50 rows are the filtered first page.
        App.until(() -> list.recyclerView.getAdapter().getItemCount() == 50 && list.filterQuery.equals("i"));
        scrollToEnd(list.recyclerView);
        App.until(() -> list.recyclerView.getAdapter().getItemCount() > 50);
        // 57 is the filtered first page of 50 plus the 7 remaining matches; without the filter the
        // count would be 60.
        assertEquals(57, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void j10DetailPageStepsThroughTheListAndStopsAtTheFirst() throws Exception {
        ContentDisplayActivity page = open(dhaka(), 1);
        // Row 1 shows "2/60": the count is 1-based, and the total is the whole division, not the
        // loaded page.
        assertTrue(shown(page), shown(page).startsWith("2/60 ") && shown(page).contains("Savar Pilot High School"));
        assertTrue(shown(page).contains("Thana : Savar, Dhaka<br> EIIN : 113081<br>Code : 2106"));
        page.previousButton.performClick();
        assertTrue(shown(page).startsWith("1/60 ") && shown(page).contains("Savar Government High School"));
        page.previousButton.performClick();
        // Pressing previous on the first row leaves the page where it is.
        assertTrue(shown(page).startsWith("1/60 ") && shown(page).contains("Savar Government High School"));
        page.nextButton.performClick();
        page.nextButton.performClick();
        // Two presses of next from 1 land on 3.
        assertTrue(shown(page).startsWith("3/60 ") && shown(page).contains("Savar Girls' High School"));
    }

    @Test
    public void j10LastRowOfTheSecondPageStopsNextAndAFilterCarriesOn() throws Exception {
        FinalContentActivity list = dhaka();
        scrollToEnd(list.recyclerView);
        App.until(() -> list.recyclerView.getAdapter().getItemCount() == 60);
        // Row 59, the last of the second page, shows "60/60", and next leaves it there.
        ContentDisplayActivity page = open(list, 59);
        assertTrue(shown(page).startsWith("60/60 ") && shown(page).contains("Tangail Sadar Adarsha Vidyaniketan"));
        page.nextButton.performClick();
        assertTrue(shown(page).startsWith("60/60 ") && shown(page).contains("Tangail Sadar Adarsha Vidyaniketan"));

        search(list.searchView, "gazipur");
        App.until(() -> list.recyclerView.getAdapter().getItemCount() == 15);
        page = open(list, 1);
        // The detail page receives the list's filter as FILTER_DATA, so its count covers only the
        // 15 filtered rows.
        assertEquals("gazipur", page.getIntent().getStringExtra("FILTER_DATA"));
        assertTrue(shown(page), shown(page).startsWith("2/15 ") && shown(page).contains("Tongi Pilot High School"));
    }

    static void install(android.app.Activity activity, String... packages) {
        for (String name : packages) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            // A PackageInfo with only a package name is enough for the shadow package manager to
            // list the app as installed.
            shadowOf(activity.getPackageManager()).installPackage(app);
        }
    }

    @Test
    public void j10TheArrowsAdSlotPromotesTheAppNotInstalledAndMovesOnWhenAllAre() throws Exception {
        // Builds the MainActivity through MainScreenJobsTest.reopen with the house-ad flag set.
        MainActivity main = MainScreenJobsTest.reopen("UPDATE more_info SET developer_status = '1'");
        install(main, "bd.example.calendar", "bd.example.boardbooks");
        ContentDisplayActivity page = open(dhaka(main), 0);
        for (int press = 1; press <= 8; press++) { // ads_click_count 5: press 8 is the ad slot
            page.nextButton.performClick();
        }
        // Eight presses from 1 would reach 9. Reaching only 8 means one press showed the ad
        // instead of moving on.
        assertTrue(shown(page), shown(page).startsWith("8/60 ")); // the slot promoted the one app not installed
        Dialog ad = ShadowDialog.getLatestDialog();
        // With the other two apps installed, Admission Guide is the one left to promote.
        assertEquals("Admission Guide", ((TextView) ad.findViewById(R.id.Ads_AppName)).getText().toString());

        install(main, "bd.example.admission");
        for (int press = 1; press <= 8; press++) { // no app left to promote: the slot moves on
            page.nextButton.performClick();
        }
        // With all three apps installed, the slot press also moves on: 8 presses from 8 reach 16.
        assertTrue(shown(page), shown(page).startsWith("16/60 "));
    }

    @Test
    public void j11CopyAndShareThePageText() throws Exception {
        ContentDisplayActivity page = open(dhaka(), 0);
        page.copyButton.performClick();
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text starts with the name and a blank line, and each "<br> " of the page
        // becomes a newline.
        assertTrue(copied, copied.startsWith("Savar Government High School\n\nThana : Savar, Dhaka\nEIIN : 113044\nCode : 2103"));
        page.shareButton.performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        // The shared text must match the clipboard text exactly.
        assertEquals(copied, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
