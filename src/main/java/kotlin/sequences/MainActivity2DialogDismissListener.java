/*
 * Click listener that dismisses the Dialog passed at construction whenever the attached view is
 * clicked.
 */
package kotlin.sequences;

import android.app.Dialog;
import android.view.View;

public class MainActivity2DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public MainActivity2DialogDismissListener(MainActivity2 activity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
