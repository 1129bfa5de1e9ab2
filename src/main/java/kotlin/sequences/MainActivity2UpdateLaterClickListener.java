/*
 * A click on the postpone button only dismisses the dialog; the activity argument is accepted but
 * never stored.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

public class MainActivity2UpdateLaterClickListener implements View.OnClickListener
{
    public final AlertDialog a;
    public MainActivity2UpdateLaterClickListener(@SuppressWarnings("unused") MainActivity2 activity,AlertDialog dialog)
    {
        this.a = dialog;
    }

    @Override
    public void onClick(View v)
    {
        a.dismiss();
    }
}
