package kotlin.sequences;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

public class x1 implements View.OnClickListener
{
    public final MainActivity2 b;
    public final AlertDialog a;
    public x1(MainActivity2 activity,AlertDialog dialog)
    {
        this.b = activity;
        this.a = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if(b.A())
        {
            if(b.t.g())
            {
                if(b.k0== null || b.k0.getStatus()==AsyncTask.Status.FINISHED)
                {
                    b.B.removeAllViews();
                    b.F.q();
                    b.deleteDatabase("database.db");
                    b.t.h(false);
                    b.K("UPDATE");
                }
                else
                {
                    b.k0.cancel(true);
                    Toast.makeText(b.t ,"Something went wrong! Please try again.",Toast.LENGTH_SHORT).show();
                    MainActivity2.N(b);
                }

            }
        }
        else
        {
            Toast.makeText(b.t ,"Please check your Internet connection.",Toast.LENGTH_SHORT).show();
            b.L();
        }
        a.dismiss();
    }
}
