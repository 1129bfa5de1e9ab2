/*
 * Click listener that dismisses the AlertDialog it was built with; the activity argument is not
 * stored.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClickListener2 implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogClickListener2(MainActivity2 activity,
                                       AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // dismiss() closes the dialog without calling its cancel listener.
        this.dialog.dismiss();
    }

}
