/*
 * Handles the remind button of MainActivity2's promotion dialog: sets the stored launchCount back
 * to 0 through the shared editor, so the count starts over, then closes the dialog without opening
 * any store page.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

public class MainActivity2RemindListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialogOwnAds;

    public MainActivity2RemindListener(MainActivity2 activity, SharedPreferences.Editor editor, AlertDialog dialogOwnAds) {
        this.editor = editor;
        this.dialogOwnAds = dialogOwnAds;
    }

    @Override
    public void onClick(View v) {
        editor.putLong("launchCount", 0);
        editor.apply();
        dialogOwnAds.dismiss();
    }
}
