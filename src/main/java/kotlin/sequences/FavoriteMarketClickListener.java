/*
 * Opens the store page of the app on the cursor's current row, then closes the promotion dialog.
 * The package id is read from column 5 at click time, so the cursor must stay open and on the
 * chosen row until the tap.
 */
package kotlin.sequences;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

public class FavoriteMarketClickListener implements View.OnClickListener
{
    public final FavoriteActivity c;
    public final Cursor a_4;
    public final Dialog b;

    @SuppressWarnings("WeakerAccess")
    public FavoriteMarketClickListener(FavoriteActivity activity,Cursor cursor,Dialog dialog)
    {
        this.c = activity;
        this.a_4 = cursor;
        this.b = dialog;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // A market: link needs an installed store app; without one, ActivityNotFoundException
            // sends the same id to the web store page.
            c.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" +
                    a_4.getString(5))));
        }
        catch (ActivityNotFoundException ex)
        {
            c.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + a_4.getString(5))));
        }
        // The dialog is dismissed after either store intent has started.
        b.dismiss();
    }
}
