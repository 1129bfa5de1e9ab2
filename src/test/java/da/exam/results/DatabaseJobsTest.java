/*
 * Tests the app's database lifecycle end to end against ResultsServer: the first-run download, an
 * offline start, a retry after a failed download, an update or delete from the menu, drawer or
 * DB-update dialog, and resuming a half-written zip. Each test gets its server and fresh
 * singletons from the @Before method, then starts with App.start() or fromSplash(). Results are
 * checked through the listed titles, toasts, shown dialogs and the DATABASE_LOADED preference. The
 * helpers at the end find the no-internet dialog by its Starting_Notice view and the confirm
 * dialog as the AlertDialog still showing.
 */
package da.exam.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.sequences.MainActivity;
import kotlin.sequences.SplashActivity;

/** Issue 10, jobs J1-J4: first-run download, retry, update and delete of the database. */
@RunWith(AppRunner.class)
@Config(sdk = 35)
public class DatabaseJobsTest {

    /**
     * These are the titles of the categories in order. titles() returns an empty list while there
     * is no adapter, so a comparison fails rather than throws.
     */
    static final List<String> LISTED = List.of("SSC Result", "HSC Result", "School EIIN List",
            "College EIIN List", "Bangla Calendar", "Board Books", "Admission Guide");
    static final String NO_INTERNET = "Please check your Internet connection.";

    @Before
    public void serve() throws Exception {
        App.serve();
    }

    @Test
    public void firstRunDownloadsTheDatabaseAndListsTheCategories() throws Exception {
        MainActivity main = App.start();

        // The comparison is in order, so a missing or reordered category fails.
        assertEquals(LISTED, titles(main));
        assertTrue(ShadowToast.showedToast("Database Download Successful."));
        // This holds only if a ProgressDialog reached 100 and was then dismissed: the download
        // completed and its progress UI closed.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog
                && ((ProgressDialog) dialog).getProgress() == 100 && !dialog.isShowing()));
        assertTrue(databaseLoaded());
    }

    @Test
    public void firstRunOfflineShowsTheNoInternetDialogAndTheDownloadButton() throws Exception {
        // A null active network makes the app see no connection. It is set before the splash so
        // the run is offline from the start.
        shadowOf(network()).setActiveNetworkInfo(null);
        MainActivity main = fromSplash();

        assertEquals(NO_INTERNET, ShadowToast.getTextOfLatestToast());
        // noInternetDialogs counts only dialogs still showing, so the 2 after the click means the
        // button opened a second one while the first stayed open.
        assertEquals(1, noInternetDialogs());
        View download = main.findViewById(R.id.downloadDatabaseBtn);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        assertEquals(2, noInternetDialogs());
        // The absence of both the file and the flag shows that no partial database was left
        // behind.
        assertFalse(main.getDatabasePath("database.db").exists());
        assertFalse(databaseLoaded());
    }

    @Test
    public void downloadButtonDownloadsAgainAfterAFailedDownload() throws Exception {
        File download = RuntimeEnvironment.getApplication().getDatabasePath("database.zip");
        // A directory at the zip's path makes writing the download fail. mkdirs also creates the
        // databases directory.
        assertTrue(download.mkdirs()); // the download file cannot be written: the download fails
        MainActivity first = fromSplash();
        // The failure toast comes from background work, so the test waits for it instead of
        // asserting at once.
        App.until(() -> ShadowToast.showedToast("Something went wrong, Please try again."));
        View button = first.findViewById(R.id.downloadDatabaseBtn);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(databaseLoaded());

        // delete() succeeds only on an empty directory, which this one is, so the retry can write
        // the file.
        assertTrue(download.delete());
        button.performClick();

        // restarted(first) waits for the retried download to relaunch MainActivity.
        assertEquals(LISTED, titles(App.restarted(first)));
        assertTrue(databaseLoaded());
    }

    @Test
    public void updateDatabaseFromTheMenuDownloadsAFreshOneAndKeepsTheFavourites() throws Exception {
        MainActivity main = App.start();
        // 1001 is put in the favourites database, which survives the update.
        main.favoriteDbHelper.b.execSQL("INSERT INTO favorite (final_id, favorite) VALUES ('1001', '1')");
        main.databaseHelper.setFavorite("1", "1001"); // the heart on a row marks both
        main.databaseHelper.setFavorite("1", "1002"); // marked in the old database.db only
        // Waits so that the update is not refused while the more-apps rows are still being stored.
        App.settled(main);

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_update_database));
        confirm();
        MainActivity updated = App.restarted(main);

        assertTrue(ShadowToast.showedToast("Database Update Successful."));
        assertEquals(LISTED, titles(updated));
        // 1001 stays a favourite because the favorite table holds it. 1002 was marked only in the
        // replaced database.db, so the mark is gone.
        assertTrue(updated.databaseHelper.isFavorite("1001"));
        assertFalse(updated.databaseHelper.isFavorite("1002"));
    }

    @Test
    public void dbUpdateDialogOnStartAndItsButtonUpdateTheDatabase() throws Exception {
        MainActivity first = App.start();
        App.settled(first);
        // Lowering the stored version makes the next MainActivity find the server's version newer
        // and show its update button and dialog.
        first.databaseHelper.b.execSQL("UPDATE db_info SET db_version = '0'"); // older than the server's "1"
        // A second MainActivity is built directly, as on a later start, and uses the database
        // already downloaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(R.id.Update_Database);
        App.until(() -> button.getVisibility() == View.VISIBLE);
        App.settled(main);

        // Later (BtnNo) closes the dialog. The Update_Database button must open it again, and
        // dbUpdateDialog then finds the new one.
        dbUpdateDialog().findViewById(R.id.BtnNo).performClick();
        button.performClick();
        dbUpdateDialog().findViewById(R.id.BtnYes).performClick();
        MainActivity updated = App.restarted(main);

        assertTrue(ShadowToast.showedToast("Database Update Successful."));
        assertEquals("1", updated.databaseHelper.getDbVersion());
        assertEquals(LISTED, titles(updated));
    }

    @Test
    public void deleteDatabaseFromTheDrawerDeletesAndDownloadsAgain() throws Exception {
        MainActivity main = App.start();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        App.settled(main);

        // The drawer's handler is called directly with the real menu item, which skips opening the
        // drawer.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.delete_app_database));
        confirm();
        MainActivity again = App.restarted(main);

        assertTrue(ShadowToast.showedToast("Database deleted"));
        // Both toasts are required: the delete must be followed by a fresh download.
        assertTrue(ShadowToast.showedToast("Database Download Successful."));
        assertEquals(LISTED, titles(again));
    }

    @Test
    public void offlineUpdateAndDeleteShowTheNoInternetDialogAndDeleteNothing() throws Exception {
        MainActivity main = App.start();
        // The network goes offline only after the first run, so there is a database that must
        // survive.
        shadowOf(network()).setActiveNetworkInfo(null);

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_update_database));
        assertEquals(1, noInternetDialogs());
        // The delete asks for confirmation before it checks the network; the update above showed
        // its no-internet dialog at once.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.delte_database));
        confirm();

        assertEquals(NO_INTERNET, ShadowToast.getTextOfLatestToast());
        assertEquals(2, noInternetDialogs());
        assertTrue(main.getDatabasePath("database.db").exists());
        assertTrue(databaseLoaded());
        // No activity was started: neither action relaunched MainActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(LISTED, titles(main));
    }

    @Test
    public void aBrokenOffDownloadIsResumedWithARangeRequest() throws Exception {
        byte[] zip;
        // Fetches the zip from the server's download path to learn its full length.
        try (InputStream in = new URL(App.server.baseUrl() + "android_apps/all_exam_results/database.zip").openStream()) {
            zip = in.readAllBytes();
        }
        File part = RuntimeEnvironment.getApplication().getDatabasePath("database.zip");
        part.getParentFile().mkdirs();
        // The first length/2 bytes (rounded down) are left where the app writes its download. For
        // example, a 1001-byte zip leaves 500 bytes and expects "bytes=500-".
        Files.write(part.toPath(), Arrays.copyOf(zip, zip.length / 2));
        List<String> ranges = new ArrayList<>();
        // HttpURLConnection consults the default ResponseCache before each request and passes it
        // the request headers. get() records the headers and returns null, so the request still
        // goes to the server.
        ResponseCache.setDefault(new ResponseCache() { // sees the headers of each request the app sends
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                if (uri.getPath().endsWith("database.zip")) {
                    // String.valueOf turns a missing header into "null", so a request without a
                    // Range header is still recorded.
                    ranges.add(String.valueOf(headers.get("Range")));
                }
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        try {
            MainActivity main = App.start();

            // There must be exactly one zip request, and it must ask for the rest of the file from
            // the length already saved.
            assertEquals(List.of("[bytes=" + zip.length / 2 + "-]"), ranges);
            assertEquals(LISTED, titles(main));
        } finally {
            // Reset in finally, because the default cache is process-wide and would otherwise see
            // later tests' requests.
            ResponseCache.setDefault(null);
        }
    }

    @Test
    public void theDatabaseFlagTakesALaterStartStraightToTheList() throws Exception {
        // The first run sets DATABASE_LOADED, so the next splash start goes to a MainActivity that
        // lists the categories without downloading.
        App.start();

        MainActivity main = fromSplash();
        App.until(() -> titles(main).equals(LISTED));

        // No relaunch: the list came from the stored database without another download.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(databaseLoaded());
    }

    static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static MainActivity fromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time cover the splash delay without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return App.next(splash, MainActivity.class);
    }

    static List<String> titles(MainActivity main) {
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.reView);
        // Returns an empty list instead of throwing, so a caller can poll titles() until the
        // adapter exists.
        if (list.getAdapter() == null) {
            return List.of();
        }
        return App.rows(list).stream()
                .map(row -> ((TextView) row.findViewById(R.id.title)).getText().toString())
                .collect(Collectors.toList());
    }

    static boolean databaseLoaded() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).getBoolean("DATABASE_LOADED", false);
    }

    static long noInternetDialogs() {
        // Counts dialogs that are still showing and whose layout has Starting_Notice; dismissed
        // ones are left out.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                && dialog.findViewById(R.id.Starting_Notice) != null).count();
    }

    /** Presses YES on the confirm dialog (Update Database / Delete Database) showing. */
    static void confirm() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Takes the first AlertDialog still showing. The idle afterwards runs what its
            // positive button posted.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No confirm dialog");
    }

    /** The DB-update dialog (Later / Update) showing last. */
    static Dialog dbUpdateDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The ExitConfirm check excludes a dialog that also has BtnYes. The loop keeps the
            // last match and returns null if none is showing.
            if (dialog.isShowing() && dialog.findViewById(R.id.BtnYes) != null && dialog.findViewById(R.id.ExitConfirm) == null) {
                found = dialog;
            }
        }
        return found;
    }
}
