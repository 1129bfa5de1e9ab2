/*
 * Shared test helpers that run the app against a local ResultsServer and drive it like a user.
 * serve() starts one server per sandbox, sets server.url, and clears RxJava plugins,
 * ApiClient.retrofit and the instance fields of AdDatabase and FavoriteDbHelper, so that each
 * test's app builds them anew. until() is the polling wait the others build on: it sleeps, idles
 * the main looper and fails after 60 s. start() chains serve, SplashActivity, a 3 s idle, next()
 * and restarted() to give a MainActivity whose list is filled. The row, rows, titles and tap
 * helpers read lists as the user sees them, and told and holdBackgroundWork let a test observe
 * adapter and AsyncTask timing.
 */
package da.exam.results;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AdDatabase;
import androidx.appcompat.widget.FavoriteDbHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import exam.server.ResultsServer;
import kotlin.sequences.MainActivity;
import kotlin.sequences.SplashActivity;

/**
 * Does the host's part for the start and the tests: one server replacement per sandbox, server.url
 * pointed at it, and the app driven from SplashActivity the way a user starts it.
 */
public class App {

    /**
     * Static, so every test in the same class loader shares one server; serve() creates it only
     * while the field is null.
     */
    public static ResultsServer server;

    /** Starts the server replacement once and points the app's server.url at it. */
    public static void serve() throws Exception {
        if (server == null) {
            server = new ResultsServer();
            server.start();
        }
        // Set on every call, whether or not the server was just created, so each test sees the
        // property.
        System.setProperty("server.url", server.baseUrl());
        io.reactivex.plugins.RxJavaPlugins.reset(); // a test may have held the io scheduler
        // Cleared along with the singletons below, so that no state from an earlier test carries
        // over.
        kotlin.model.ApiClient.retrofit = null;
        // The app's database singletons outlive a test in the shared sandbox; each test's app has
        // its own files, so each test starts them anew.
        for (Class<?> type : new Class<?>[]{AdDatabase.class, FavoriteDbHelper.class}) {
            // getDeclaredField throws NoSuchFieldException if either class has no field named
            // instance, so serve() fails before the test starts; set(null, null) requires the
            // field to be static.
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the main looper and background work until the condition holds (at most 60 s). */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // This is a wall-clock deadline. With the 50 ms sleep, the loop checks the condition at
        // most about 1200 times.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The latest toast is put in the message because the app's failures, such as the
                // no-internet text the tests check, appear as toasts.
                throw new AssertionError("Timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The sleep gives real threads such as the AsyncTask pool and network calls time to
            // work. The idle that follows delivers what they posted to the main looper before the
            // condition is checked again.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the app's AsyncTasks are done, then runs what they posted to the main looper. */
    public static void loaded() throws InterruptedException {
        // Both the active count and the queue are checked, because a task that is queued but not
        // yet started leaves activeCount at 0 while it is still pending.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // until() returns as soon as the condition holds, without idling. This last idle runs the
        // callbacks that the final task posted when it finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the activity that from started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second next() for the same start fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("Expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // The activity is built with the started intent so that it sees the extras the previous
        // screen put there.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until from starts MainActivity again (after a download or a switch); returns it once listed. */
    public static MainActivity restarted(Activity from) throws InterruptedException {
        // peek rather than get, so that next() below can still take the intent.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        MainActivity main = next(from, MainActivity.class);
        RecyclerView list = main.findViewById(R.id.reView);
        // A list that has an adapter but zero items still counts as not ready.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return main;
    }

    /**
     * Waits until the main screen has stored the server's more-app rows (SaveMoreAppsTask; until
     * then it refuses an update or delete of the database), then drops its other answers still
     * on the way, as when it is closed, so that none lands in the middle of a test.
     */
    public static void settled(MainActivity main) throws InterruptedException {
        // moreAppsTask stays null until the screen starts that task, so the null check keeps
        // polling instead of throwing.
        until(() -> main.moreAppsTask != null && main.moreAppsTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        main.disposables.clear();
    }

    /** Lays the list out as a tall screen and returns its rows, as the user sees them. */
    public static java.util.List<View> rows(RecyclerView list) {
        // The 20000 px height should let every row be laid out. A row past it would have no view
        // holder, and findViewHolderForAdapterPosition would return null below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /**
     * A first run: Splash (3 s) -> MainActivity, which downloads the database and starts itself
     * again; returns that MainActivity once its list is filled.
     */
    public static MainActivity start() throws Exception {
        serve();
        // A fresh SplashActivity is built each time. The 3 s idle lets its delayed hand-off to
        // MainActivity run without waiting in real time.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first MainActivity only downloads. restarted() waits for it to start the next one
        // and returns that one.
        return restarted(next(splash, MainActivity.class));
    }

    /** Row i of a list as the user sees it: the list laid out and scrolled to the row. */
    public static View row(RecyclerView list, int i) {
        // Two passes, so that a scroll requested before the first layout has taken effect by the
        // second one, and row i is bound.
        for (int pass = 0; pass < 2; pass++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            // The 800 px viewport binds only the rows near i, unlike the tall layout in rows().
            list.layout(0, 0, 480, 800);
        }
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Counts in [0] the data set changes the adapter is told of. */
    public static int[] told(RecyclerView.Adapter<?> adapter) {
        // A one-element array lets the anonymous observer increment a count that the caller keeps
        // reading.
        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged, the whole-data-set notice, is counted; item-range notices go to
                // other callbacks and are not counted.
                changes[0]++;
            }
        });
        return changes;
    }

    /** Holds the background part of every AsyncTask started from now on, to be run when the test says. */
    public static java.util.List<Runnable> holdBackgroundWork() {
        java.util.List<Runnable> held = new java.util.ArrayList<>();
        // From here on, each AsyncTask's background runnable is added to held instead of running.
        // The test must run the runnables itself, and nothing here removes the override.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Turns the house ads on (more_info.developer_status "1") once the main screen's server answers are in. */
    public static void houseAdsOn(MainActivity main) throws InterruptedException {
        // settled() runs first so the flag is set only after the server's more-apps rows are
        // stored.
        settled(main);
        houseAdsOn(main.databaseHelper);
    }

    public static void houseAdsOn(AdDatabase database) {
        // There is no WHERE clause, so every more_info row gets the flag.
        database.b.execSQL("UPDATE more_info SET developer_status = '1'");
    }

    /** Taps five times (ads_click_count 5): the first four open their screen, the fifth shows the house ad instead. */
    public static void fifthTapShowsAHouseAd(Activity activity, Runnable tap) {
        // Only tap 5 is expected to start nothing. Taps 1 to 4 must each start an activity, and
        // getNextStartedActivity consumes each of those intents.
        for (int count = 1; count <= 5; count++) {
            tap.run();
            org.junit.Assert.assertEquals("tap " + count, count == 5, shadowOf(activity).getNextStartedActivity() == null);
        }
        // The latest dialog shown must be the fifth tap's full-screen ad.
        android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(ad.isShowing() && ad.findViewById(R.id.FullScreenAds) != null);
    }

    /** Taps row i of a list. */
    public static void tap(RecyclerView list, int i) {
        row(list, i).performClick();
    }

    /** The text of view id in each row of the list, bound as the list binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static java.util.List<String> titles(RecyclerView list, int id) {
        // The raw adapter type lets createViewHolder and bindViewHolder take a holder whose type
        // parameter is unknown.
        RecyclerView.Adapter adapter = list.getAdapter();
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, apart from the list's layout,
            // so every row is read whatever its size or scroll position.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts.add(((android.widget.TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
