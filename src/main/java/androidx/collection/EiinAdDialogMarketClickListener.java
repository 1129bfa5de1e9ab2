package androidx.collection;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page for the package name in column 5 of the cursor's current row, then closes
 * the house-ad dialog of EIIN_Division.
 */
public class EiinAdDialogMarketClickListener implements View.OnClickListener {

    public final EIIN_Division activity;
    public final Cursor cursor;
    public final Dialog dialog;

    public EiinAdDialogMarketClickListener(EIIN_Division activity, Cursor cursor, Dialog dialog) {
        this.activity = activity;
        this.cursor = cursor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // The cursor is read on click, so it must still be open and on the picked row.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
        } catch (ActivityNotFoundException exception) {
            // Browser fallback when no app handles market links.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
        }
        dialog.dismiss();
    }
}
