package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

public class v1 implements View.OnClickListener
{
    public final AlertDialog a;
    public v1(@SuppressWarnings("unused") MainActivity2 activity,AlertDialog dialog)
    {
        this.a = dialog;
    }

    @Override
    public void onClick(View v)
    {
        a.dismiss();
    }
}
