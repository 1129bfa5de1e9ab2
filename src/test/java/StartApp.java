/*
 * Runs the app through App.start, which returns the MainActivity that opens. It then renders each
 * row of the reView list by hand: for every position it creates a holder of that position's view
 * type, binds it and prints the text of the row's title view. The server is stopped at the end.
 */
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import da.exam.results.App;
import da.exam.results.AppRunner;
import da.exam.results.R;
import kotlin.sequences.MainActivity;

/**
 * The start: the host's part only. Starts the server replacement, points server.url at it,
 * launches SplashActivity, runs the main looper past the 3 s splash and the database download, and
 * prints what the main screen lists. Not a test (`mvn test` skips it); the README gives its command.
 */
@RunWith(AppRunner.class)
@Config(sdk = 35)
public class StartApp {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void start() throws Exception {
        MainActivity main = App.start();
        RecyclerView list = main.findViewById(R.id.reView);
        RecyclerView.Adapter adapter = list.getAdapter();
        System.out.println("The main screen lists:");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding holders directly reaches every row, including rows the
            // RecyclerView never laid out, without measuring or scrolling the list.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            System.out.println("  " + ((TextView) row.itemView.findViewById(R.id.title)).getText());
        }
        App.server.stop();
    }
}
