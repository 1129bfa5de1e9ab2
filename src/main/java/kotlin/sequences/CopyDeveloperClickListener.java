/*
 * Copies text built from the sub-category screen's database object to the system clipboard, then
 * confirms the copy with a short toast.
 */
package kotlin.sequences;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyDeveloperClickListener implements View.OnClickListener {

    public final SubCategoryActivity activity;

    public CopyDeveloperClickListener(SubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Content Text", "pub:" + activity.database.e()));
        Toast.makeText(activity.t, "Developer Name Copied", Toast.LENGTH_SHORT).show();
    }
}
