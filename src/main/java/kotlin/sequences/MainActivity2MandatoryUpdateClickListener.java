/*
 * Opens this app's own store listing when clicked, using the held activity's package name as the
 * listing id. No dialog is held here, so nothing is dismissed.
 */
package kotlin.sequences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MainActivity2MandatoryUpdateClickListener implements View.OnClickListener
{
    public final MainActivity2 a_4;

    @SuppressWarnings("WeakerAccess")
    public MainActivity2MandatoryUpdateClickListener(MainActivity2 activity)
    {
        this.a_4 = activity;
    }
    @Override
    public void onClick(View v) {
        try
        {
            a_4.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" +
                    a_4.getPackageName())));
        }
        catch (ActivityNotFoundException ex)
        {
            // Reached only when no activity handles the market scheme; the same listing is then
            // opened as a web page, and an exception from this second start is not caught here.
            a_4.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + a_4.getPackageName())));
        }
    }
}
