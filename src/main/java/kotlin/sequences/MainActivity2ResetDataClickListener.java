/*
 * Handles the reset-data button of a MainActivity2 dialog. When A() and t.g() both hold and no
 * moreAppsTask is running, it deletes database.db, calls t.h(false) and starts a download tagged
 * "UPDATE". A running task is cancelled instead and the update prompt is shown again.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

public class MainActivity2ResetDataClickListener implements View.OnClickListener
{
    public final MainActivity2 b;
    public final AlertDialog a;
    public MainActivity2ResetDataClickListener(MainActivity2 activity,AlertDialog dialog)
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
                if(b.moreAppsTask== null || b.moreAppsTask.getStatus()==AsyncTask.Status.FINISHED)
                {
                    b.recyclerView.removeAllViews();
                    // The helper is closed before deleteDatabase, so the file is not removed while
                    // the helper still has it open.
                    b.databaseHelper.close();
                    b.deleteDatabase("database.db");
                    b.t.h(false);
                    b.downloadDatabase("UPDATE");
                }
                else
                {
                    b.moreAppsTask.cancel(true);
                    Toast.makeText(b.t ,"Something went wrong! Please try again.",Toast.LENGTH_SHORT).show();
                    MainActivity2.showUpdatePrompt(b);
                }

            }
        }
        else
        {
            Toast.makeText(b.t ,"Please check your Internet connection.",Toast.LENGTH_SHORT).show();
            b.showNoInternetDialog();
        }
        // Runs on every path, including when t.g() is false and nothing else happens.
        a.dismiss();
    }
}
