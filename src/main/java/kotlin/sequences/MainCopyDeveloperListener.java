/*
 * Copies the text "pub:" followed by activity.databaseHelper.e() to the clipboard as plain text
 * labeled "Content Text", then confirms with a short toast.
 */
package kotlin.sequences;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

public class MainCopyDeveloperListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainCopyDeveloperListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        // CLIPBOARD_SERVICE is the Context constant reached through MainActivity, and the cast
        // matches the service it returns.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(MainActivity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Content Text", "pub:" + activity.databaseHelper.e());
        clipboard.setPrimaryClip(clip);
        // The toast uses activity.t as its context.
        Toast.makeText(activity.t,"Developer Name Copied",Toast.LENGTH_SHORT).show();
    }
}
