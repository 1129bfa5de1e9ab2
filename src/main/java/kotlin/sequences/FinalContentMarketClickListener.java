/*
 * Click listener that opens the Play Store page for the package id held in column 5 of the
 * cursor's current row, then dismisses the dialog.
 */
package kotlin.sequences;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

public class FinalContentMarketClickListener implements View.OnClickListener {
    public final Cursor cursor;
    public final Dialog dialog;
    public final FinalContentActivity activity;
    public FinalContentMarketClickListener(FinalContentActivity activity, Cursor cursor, Dialog dialog) {
        this.activity = activity;
        this.cursor = cursor;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        try {
            // The market: scheme is tried first. If no app can handle it,
            // ActivityNotFoundException leads to the web store URL for the same id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
        }
        // This runs after either branch. The cursor is read only at click time, so it must still
        // be open and on the intended row.
        dialog.dismiss();
    }
}
