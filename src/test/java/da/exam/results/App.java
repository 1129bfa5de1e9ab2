package da.exam.results;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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

    public static ResultsServer server;

    /** Starts the server replacement once and points the app's server.url at it. */
    public static void serve() throws Exception {
        if (server == null) {
            server = new ResultsServer();
            server.start();
        }
        System.setProperty("server.url", server.baseUrl());
        kotlin.model.ApiClient.retrofit = null;
    }

    /** Runs the main looper and background work until the condition holds (at most 60 s). */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Launches the activity that from started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("Expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A first run: Splash (3 s) -> MainActivity, which downloads the database and starts itself
     * again; returns that MainActivity once its list is filled.
     */
    public static MainActivity start() throws Exception {
        serve();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity first = next(splash, MainActivity.class);
        until(() -> shadowOf(first).peekNextStartedActivity() != null);
        MainActivity main = next(first, MainActivity.class);
        RecyclerView list = main.findViewById(R.id.reView);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return main;
    }
}
