/*
 * Click handler for a dialog button that rebuilds MainActivity's local database. When A() and
 * t.g() hold, it either cancels a moreAppsTask that has not finished and shows the update dialog
 * again, or clears the list and downloads a fresh copy. When A() is false, it shows a connection
 * message and the no-internet dialog instead.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

public class ResetDataClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;

    public ResetDataClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.A()) {
            if (this.activity.t.g()) {
                if (this.activity.t.g()) {
                    // A task that is null or FINISHED lets the reset go ahead. A pending or
                    // running task is cancelled with interruption, and the user is sent back to
                    // the update dialog to retry.
                    if ((this.activity.moreAppsTask != null)
                            && (this.activity.moreAppsTask.getStatus() != AsyncTask.Status.FINISHED)) {
                        this.activity.moreAppsTask.cancel(true);
                        Toast.makeText(this.activity.t,
                                "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                        MainActivity.showDbUpdateDialog(this.activity);
                    } else {
                        this.activity.recyclerView.removeAllViews();
                        // The helper is closed before deleteDatabase, so the file is not held open
                        // while it is removed. t.h(false) is then called before the "UPDATE"
                        // download starts.
                        this.activity.databaseHelper.close();
                        this.activity.deleteDatabase("database.db");
                        this.activity.t.h(false);
                        this.activity.downloadDatabase("UPDATE");
                    }
                }
            }
        } else {
            Toast.makeText(this.activity.t,
                    "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
            this.activity.showNoInternetDialog();
        }
        // Runs after every branch, so the dialog closes whatever the outcome.
        this.dialog.dismiss();
    }

}
