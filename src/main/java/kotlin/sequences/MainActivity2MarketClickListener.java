/*
 * Click listener that opens the Play Store listing for the package id in column 5 of the cursor's
 * current row, then dismisses the dialog.
 */
package kotlin.sequences;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

public class MainActivity2MarketClickListener implements View.OnClickListener {
    public final Cursor cursor;
    public final Dialog dialog;
    public final MainActivity2 activity;
    public MainActivity2MarketClickListener(MainActivity2 activity,Cursor cursor,Dialog dialog) {
        this.activity = activity;
        this.cursor = cursor;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        try {
            // The market: URI is tried first. When no app handles it, the catch opens the web
            // store page for the same id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
        }
        // This runs after either branch. The cursor is read at click time, so it must still be
        // open and positioned on the promoted row.
        dialog.dismiss();
    }
}
