/*
 * A click on the postpone button of MainActivity's update dialog only dismisses it; the activity
 * argument is never stored.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

public class MainUpdateLaterClickListener implements View.OnClickListener
{
    public final AlertDialog a;
    public MainUpdateLaterClickListener(@SuppressWarnings("unused") MainActivity activity,AlertDialog dialog)
    {
        this.a = dialog;
    }

    @Override
    public void onClick(View v)
    {
        a.dismiss();
    }
}
