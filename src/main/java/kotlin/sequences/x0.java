package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

public class x0 implements View.OnClickListener
{
    public final AlertDialog a;
    public x0(@SuppressWarnings("unused") MainActivity activity,AlertDialog dialog)
    {
        this.a = dialog;
    }

    @Override
    public void onClick(View v)
    {
        a.dismiss();
    }
}
