import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import da.exam.results.R;
import exam.server.ResultsServer;
import kotlin.sequences.MainActivity;
import kotlin.sequences.SplashActivity;

/**
 * The start: the host's part only. Starts the server replacement, points server.url at it,
 * launches SplashActivity, runs the main looper past the 3 s splash and the database download, and
 * prints what the main screen lists. Not a test (`mvn test` skips it); the README gives its command.
 */
@RunWith(StartApp.Runner.class)
@Config(sdk = 35)
public class StartApp {

    /**
     * Robolectric leaves classes of packages named kotlin.* outside its sandbox (it takes them for
     * the Kotlin library); the app's own kotlin.sequences, kotlin.model and kotlin.text must run
     * inside it, next to the Android classes they use.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            InstrumentationConfiguration.Builder builder =
                    new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
            builder.packagesToNotAcquire.remove("kotlin.");
            return builder.build();
        }
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void start() throws Exception {
        ResultsServer server = new ResultsServer();
        server.start();
        System.setProperty("server.url", server.baseUrl());

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The splash starts MainActivity; without a database it downloads one and starts itself
        // again, and that one fills the list. Each MainActivity the app starts is launched here.
        RecyclerView list = null;
        long end = System.currentTimeMillis() + 60000;
        while (list == null || list.getAdapter() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("No list after 60 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                list = screen.findViewById(R.id.reView);
            }
        }

        RecyclerView.Adapter adapter = list.getAdapter();
        System.out.println("The main screen lists:");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            System.out.println("  " + ((TextView) row.itemView.findViewById(R.id.title)).getText());
        }
        server.stop();
    }
}
