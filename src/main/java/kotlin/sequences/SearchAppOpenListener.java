/*
 * Click handler for SearchAllActivity's app promotion dialog that opens the Play Store page of the
 * app in the cursor's current row, then closes the dialog; it changes no stored counters.
 */
package kotlin.sequences;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

public class SearchAppOpenListener implements View.OnClickListener {
    public final SearchAllActivity activity;
    /**
     * Not moved or closed here; column 5 of whatever row it is on at click time supplies the
     * package name.
     */
    public final Cursor ownAds;
    public final Dialog dialogAlert;

    public SearchAppOpenListener(SearchAllActivity activity, Cursor ownAds, Dialog dialogAlert) {
        this.activity = activity;
        this.ownAds = ownAds;
        this.dialogAlert = dialogAlert;
    }

    @Override
    public void onClick(View v) {
        // If the market: intent has no handler the web store URL is used; if that also fails, the
        // exception leaves onClick and the dialog stays open.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + ownAds.getString(5))));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + ownAds.getString(5))));
        }
        dialogAlert.dismiss();
    }
}
