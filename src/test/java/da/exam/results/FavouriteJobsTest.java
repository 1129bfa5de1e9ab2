/*
 * Tests the favourite feature end to end. A heart on a list row or on the detail page adds or
 * removes a row in the favorite table. The favourites screen lists saved rows under their category
 * titles and can collapse, expand, search and open them. The paged Search All screen loads 50
 * rows, then the rest, and searches on submit. The helpers open each screen from a MainActivity
 * and wait for its adapter, find a row's heart view, and read back the table and the row titles.
 * The tests check results only through those readings, so each assertion compares plain strings or
 * lists.
 */
package da.exam.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AdDatabase;
import androidx.appcompat.widget.FavoriteDbHelper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.sequences.ContentDisplayActivity;
import kotlin.sequences.FavoriteActivity;
import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MainActivity;
import kotlin.sequences.SearchAllActivity2;
import kotlin.sequences.SearchAllNativeAdListener;

/** Issue 13: J12-J14, the favourite hearts, the favourites screen and Search All. */
@RunWith(AppRunner.class)
@Config(sdk = 35)
public class FavouriteJobsTest {

    /**
     * True only when the ImageView's drawable was created from favorite_icon. Any other drawable,
     * including one not built from a resource id, reads as not hearted.
     */
    static boolean hearted(View heart) {
        return shadowOf(((ImageView) heart).getDrawable()).getCreatedFromResId() == R.drawable.favorite_icon;
    }

    /**
     * Looks the heart up inside the view App.row gives for index i. On the favourites screen,
     * index 0 is a category title row, so children start at 1.
     */
    static View heart(RecyclerView list, int i) {
        return App.row(list, i).findViewById(R.id.favorite);
    }

    /** The favorite table as "final_id main_title;" in final_id order. */
    static String stored(Context context) {
        // Ordering by final_id keeps the string the same whatever order the hearts were clicked
        // in. That lets tests compare it exactly, for example "1001 School EIIN List;1002 School
        // EIIN List;".
        Cursor cursor = FavoriteDbHelper.getInstance(context).b.rawQuery("SELECT final_id, main_title FROM favorite ORDER BY final_id", null);
        StringBuilder text = new StringBuilder();
        // With no rows the loop never runs and the result is "". The tests use that to assert that
        // un-hearting removed the last favourite.
        while (cursor.moveToNext()) {
            text.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append(';');
        }
        // The cursor is closed before returning, so a test that calls stored several times leaves
        // no cursor open.
        cursor.close();
        return text.toString();
    }

    /**
     * Opens Search All through the drawer item and waits until an adapter is set. Callers read
     * getAdapter().getItemCount() at once, which would throw while the adapter is still null.
     */
    static SearchAllActivity2 searchAll(MainActivity main) throws Exception {
        main.onNavigationItemSelected(new RoboMenuItem(R.id.search_all2));
        SearchAllActivity2 all = App.next(main, SearchAllActivity2.class);
        App.until(() -> all.recyclerView.getAdapter() != null);
        return all;
    }

    /**
     * Reaches the favourites screen through the options menu, where j13NoFavouritesSaysSo uses the
     * drawer item. Like searchAll, it waits for the adapter before handing the screen back.
     */
    static FavoriteActivity favourites(MainActivity main) throws Exception {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.favorite_menu));
        FavoriteActivity favs = App.next(main, FavoriteActivity.class);
        App.until(() -> favs.recyclerView.getAdapter() != null);
        return favs;
    }

    @Test
    public void j12HeartsOnTheRowAndTheDetailPageAddAndRemove() throws Exception {
        // Hearting row 0 of the Dhaka list must show in three places at once: the row's icon, the
        // favorite table as read by stored, and AdDatabase.isFavorite for final_id 1001.
        FinalContentActivity list = EiinListJobsTest.dhaka();
        AdDatabase db = AdDatabase.getInstance(list);
        heart(list.recyclerView, 0).performClick();
        assertTrue(hearted(heart(list.recyclerView, 0)));
        assertEquals("1001 School EIIN List;", stored(list));
        assertTrue(db.isFavorite("1001"));

        // Opening the hearted row shows the detail page already hearted, so the page reads the
        // stored state. Its clicks then toggle the same table entry off and on again.
        ContentDisplayActivity page = EiinListJobsTest.open(list, 0);
        assertTrue(hearted(page.favoriteButton));
        page.favoriteButton.performClick();
        assertEquals(false, hearted(page.favoriteButton));
        assertEquals("", stored(page));
        assertEquals(false, db.isFavorite("1001"));
        page.favoriteButton.performClick();
        assertEquals("1001 School EIIN List;", stored(page));
        // The list row was not reloaded, but its heart still shows hearted from the first click.
        // Clicking it removes the entry the detail page re-added, leaving the table empty.
        heart(list.recyclerView, 0).performClick();
        assertEquals("", stored(list));
    }

    @Test
    public void j12HeartOnTheDetailPageThenOnTheUnreloadedRowKeepsOneFavourite() throws Exception {
        MainActivity main = App.start();
        FinalContentActivity list = EiinListJobsTest.dhaka(main);
        // The heart is clicked on the detail page, so the list row underneath still shows
        // unhearted.
        EiinListJobsTest.open(list, 0).favoriteButton.performClick();
        assertEquals(false, hearted(heart(list.recyclerView, 0)));
        // Clicking the stale row heart must not add a second 1001 entry. The favourites screen
        // must show one category title and one child.
        heart(list.recyclerView, 0).performClick();
        assertEquals("[School EIIN List, Savar Government High School]", texts(favourites(main).recyclerView).toString());
    }

    @Test
    public void j13FavouritesGroupedByCategoryExpandSearchOpenRemove() throws Exception {
        MainActivity main = App.start();
        SearchAllActivity2 all = searchAll(main);
        // "paba" matches 2 rows and "savar" matches 5. The three hearts therefore store one
        // College and two School favourites.
        all.searchView.setQuery("paba", true);
        App.until(() -> all.recyclerView.getAdapter().getItemCount() == 2);
        heart(all.recyclerView, 0).performClick();
        assertTrue(hearted(heart(all.recyclerView, 0)));
        all.searchView.setQuery("savar", true);
        App.until(() -> all.recyclerView.getAdapter().getItemCount() == 5);
        heart(all.recyclerView, 0).performClick();
        heart(all.recyclerView, 1).performClick();

        FavoriteActivity favs = favourites(main);
        RecyclerView rows = favs.recyclerView;
        // Groups come in title order, College before School, with each group's children directly
        // after its title row.
        assertEquals("[College EIIN List, Paba Government College, School EIIN List, Savar Government High School,"
                + " Savar Pilot High School]", texts(rows).toString());
        // The toggle collapses every group to its title row and relabels itself "Expand List".
        // Tapping title row 0 then expands only the College group.
        favs.toggleButton.performClick();
        assertEquals("Expand List [College EIIN List, School EIIN List]", favs.toggleButton.getText() + " " + texts(rows));
        App.tap(rows, 0);
        assertEquals("[College EIIN List, Paba Government College, School EIIN List]", texts(rows).toString());

        // Row 1 is Paba's child row. Removing it leaves the College title row on screen, while the
        // table keeps only the two School entries.
        heart(rows, 1).performClick();
        assertEquals("[College EIIN List, School EIIN List]", texts(rows).toString());
        assertEquals("1001 School EIIN List;1002 School EIIN List;", stored(favs));

        // Filtering favourites for "pilot" leaves one title row and one child. Index 1 is that
        // child, and opening it passes ACTIVITY "FAVORITE".
        EiinListJobsTest.search(favs.searchView, "pilot");
        App.until(() -> rows.getAdapter().getItemCount() == 2);
        App.tap(rows, 1);
        ContentDisplayActivity page = App.next(favs, ContentDisplayActivity.class);
        App.until(() -> page.totalCountView.getText().length() > 0);
        assertEquals("FAVORITE", page.getIntent().getStringExtra("ACTIVITY"));
        // "1/1" counts the position within the filtered favourites rather than within the whole
        // EIIN list.
        assertTrue(EiinListJobsTest.shown(page), EiinListJobsTest.shown(page).startsWith("1/1 ")
                && EiinListJobsTest.shown(page).contains("Savar Pilot High School"));
    }

    @Test
    public void j13NoFavouritesSaysSo() throws Exception {
        MainActivity main = App.start();
        // A fresh start has an empty favorite table. Opening the screen from the drawer must raise
        // the no-data toast and show noFavoriteView.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.favorite));
        FavoriteActivity favs = App.next(main, FavoriteActivity.class);
        App.until(() -> "Sorry! No Data found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, favs.noFavoriteView.getVisibility());
    }

    @Test
    public void ownBannerPromotesTheOneAppNotInstalled() throws Exception {
        // developer_status '1' in the stored more_info turns on the house ads that feed
        // showOwnBanner.
        MainActivity main = MainScreenJobsTest.reopen("UPDATE more_info SET developer_status = '1'");
        // With two of the three promoted packages installed, only one app can remain as the
        // banner's title once the repeated picks settle.
        EiinListJobsTest.install(main, "bd.example.boardbooks", "bd.example.admission");
        main.onNavigationItemSelected(new RoboMenuItem(R.id.favorite));
        FavoriteActivity favs = App.next(main, FavoriteActivity.class);
        for (int opened = 1; opened <= 10; opened++) { // each pick may first draw an installed app
            favs.showOwnBanner();
        }
        assertEquals("Bangla Calendar", ((TextView) favs.findViewById(R.id.BannerTitle)).getText().toString());
    }

    @Test
    public void withHouseAdsEveryFifthRowOpenedShowsOne() throws Exception {
        MainActivity main = App.start();
        App.houseAdsOn(main);
        SearchAllActivity2 all = searchAll(main);
        // The heart gives the favourites screen a row to tap. There the tap goes to index 1,
        // because index 0 is the group's title row.
        heart(all.recyclerView, 0).performClick();
        App.fifthTapShowsAHouseAd(all, () -> App.tap(all.recyclerView, 0));
        FavoriteActivity favs = favourites(main);
        App.fifthTapShowsAHouseAd(favs, () -> App.tap(favs.recyclerView, 1));
    }

    @Test
    public void j14SearchAllPagesSearchesOnSubmitAndOpensARow() throws Exception {
        SearchAllActivity2 all = searchAll(App.start());
        // The first page holds 50 rows. Scrolling to the end pages in the remaining 28, for 78 in
        // all, and the last one, index 77, is checked by title.
        assertEquals(50, all.recyclerView.getAdapter().getItemCount());
        EiinListJobsTest.scrollToEnd(all.recyclerView);
        App.until(() -> all.recyclerView.getAdapter().getItemCount() == 78);
        assertEquals("Kushtia Sadar Adarsha College", texts(all.recyclerView).get(77));

        all.searchView.setQuery("Savar", true);
        App.until(() -> all.recyclerView.getAdapter().getItemCount() == 5);
        // Index 1 of the five "Savar" results opens as "2/5", so the detail page pages within the
        // search results.
        App.tap(all.recyclerView, 1);
        ContentDisplayActivity page = App.next(all, ContentDisplayActivity.class);
        App.until(() -> page.totalCountView.getText().length() > 0);
        assertTrue(EiinListJobsTest.shown(page), EiinListJobsTest.shown(page).startsWith("2/5 ")
                && EiinListJobsTest.shown(page).contains("Savar Pilot High School"));

        // A query that matches nothing is detected only through the toast text.
        all.searchView.setQuery("no such school", true);
        App.until(() -> "Sorry! No data found.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j14ClosingTheSearchAfterAdRowsStillPagesOn() throws Exception {
        SearchAllActivity2 all = searchAll(App.start());
        // After an ad fills, the list carries ad rows. Collapsing the search must reload the plain
        // first page (50 rows), and paging on must still reach exactly 78, so no row is skipped or
        // repeated because of the ad rows.
        new SearchAllNativeAdListener(all).onNativeAdLoaded(MainScreenJobsTest.ad()); // an AdMob ad fills: every fifth row is an ad
        MenuItem item = ((Toolbar) all.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        item.collapseActionView(); // the first page again, without ad rows
        App.until(() -> all.recyclerView.getAdapter().getItemCount() == 50);

        EiinListJobsTest.scrollToEnd(all.recyclerView);
        App.until(() -> all.recyclerView.getAdapter().getItemCount() == 78);
    }

    @Test
    public void j14ClosingTheSearchWhileItLoadsListsEachRowOnce() throws Exception {
        SearchAllActivity2 all = searchAll(App.start());
        MenuItem item = ((Toolbar) all.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        // The transaction is opened on the helper's b field and ended only after both loads have
        // been started.
        all.databaseHelper.b.beginTransaction(); // holds the loads' queries, as a slow database would
        all.searchView.setQuery("Savar", true); // the search's load starts
        item.collapseActionView(); // and the first page's, while the search's still runs
        all.databaseHelper.b.endTransaction();

        App.loaded();
        int shown = all.recyclerView.getAdapter().getItemCount();
        // Whichever load finishes last may be the one shown. A count other than 5 or 50 means rows
        // from both loads were merged into one list.
        assertTrue("rows shown: " + shown, shown == 5 || shown == 50);
    }

    @Test
    public void favouritesSurviveADatabaseUpdate() throws Exception {
        MainActivity main = App.start();
        SearchAllActivity2 all = searchAll(main);
        // Row 2 carries final_id 1003, which isCheck later looks up by id after the update.
        heart(all.recyclerView, 2).performClick();
        // Letting the main screen settle first keeps its start-up work from overlapping the
        // update.
        App.settled(main);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_update_database));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The update ends by starting a new MainActivity. Only that instance's database reflects
        // the update, so the checks use the updated activity.
        App.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        MainActivity updated = App.next(main, MainActivity.class);
        assertEquals("Database Update Successful.", ShadowToast.getTextOfLatestToast());
        assertTrue(AdDatabase.getInstance(updated).isFavorite("1003"));
        assertEquals("[School EIIN List, Savar Girls' High School]", texts(favourites(updated).recyclerView).toString());
    }

    /** Group titles and child titles as the rows show them. */
    static java.util.List<String> texts(RecyclerView list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // getItemCount is read on each pass, so the loop follows the adapter's current size.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = App.row(list, i);
            android.widget.TextView title = row.findViewById(R.id.childTitle);
            // A row with a childTitle view is read as a favourite row, and any other row as a
            // group title through its title view. A row with neither view would throw a
            // NullPointerException.
            texts.add((title != null ? title : (android.widget.TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return texts;
    }
}
