/*
 * Handles the rate button in MainActivity's promotion dialog: opens the Play Store page of the app
 * in the cursor's current row, resets the shared launch counter and closes the dialog.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

public class MainRateNowListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Not moved or closed here; column 5 of whatever row it is on at click time supplies the
     * package name.
     */
    public final Cursor ownAds;
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialogOwnAds;

    public MainRateNowListener(MainActivity activity, Cursor ownAds, SharedPreferences.Editor editor, AlertDialog dialogOwnAds) {
        this.activity = activity;
        this.ownAds = ownAds;
        this.editor = editor;
        this.dialogOwnAds = dialogOwnAds;
    }

    @Override
    public void onClick(View v) {
        // If the market: intent has no handler the web store URL is used; if that also fails, the
        // exception leaves onClick and the counter reset and dismiss below do not run.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + ownAds.getString(5))));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + ownAds.getString(5))));
        }
        // Setting launchCount to 0 restarts the count that decides when the dialog appears again.
        editor.putLong("launchCount", 0);
        editor.apply();
        dialogOwnAds.dismiss();
    }
}
