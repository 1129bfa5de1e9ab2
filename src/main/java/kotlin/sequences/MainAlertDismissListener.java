/*
 * Click listener that dismisses the AlertDialog supplied at construction whenever the attached
 * view is clicked.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

public class MainAlertDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public MainAlertDismissListener(MainActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
