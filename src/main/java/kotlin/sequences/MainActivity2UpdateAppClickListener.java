/*
 * Click handler for a MainActivity2 update dialog. It opens this app's store listing by package
 * name, through the market scheme when an activity handles it and as a web page otherwise, then
 * closes the dialog.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MainActivity2UpdateAppClickListener implements View.OnClickListener
{
    public final MainActivity2 b;
    public final AlertDialog dialog;

    @SuppressWarnings("WeakerAccess")
    public MainActivity2UpdateAppClickListener(MainActivity2 activity,AlertDialog dialog)
    {
        this.b = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        try
        {
            b.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" +
                    b.getPackageName())));
        }
        catch (ActivityNotFoundException ex)
        {
            b.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + b.getPackageName())));
        }
        // Runs after either branch, so the dialog closes whichever listing was opened.
        dialog.dismiss();
    }
}
