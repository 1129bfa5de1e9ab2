/*
 * Click handler that puts a "pub:"-prefixed string from the activity's database onto the system
 * clipboard and confirms the copy with a short toast.
 */
package kotlin.sequences;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyDeveloperNameListener implements View.OnClickListener {
    public final MoreApplicationActivity activity;

    public CopyDeveloperNameListener(MoreApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The copied text is the value of database.e() with "pub:" in front, so a value X puts
        // "pub:X" on the clipboard.
        copyTextToClipboard("pub:" + activity.database.e());
        Toast.makeText(activity.t, "Developer Name Copied", Toast.LENGTH_SHORT).show();
    }

    private void copyTextToClipboard(String Text) {
        // Replaces whatever primary clip the clipboard held; "Content Text" is only the clip's
        // label and is not part of the copied text.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Content Text", Text);
        clipboard.setPrimaryClip(clip);
    }
}
