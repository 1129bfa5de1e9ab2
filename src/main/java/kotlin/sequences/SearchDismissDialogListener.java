/*
 * Click handler that closes the Dialog given at construction, whichever view it is attached to,
 * and does nothing else.
 */
package kotlin.sequences;

import android.app.Dialog;
import android.view.View;

public class SearchDismissDialogListener implements View.OnClickListener {

    public final Dialog dialogAlert;

    public SearchDismissDialogListener(SearchAllActivity activity, Dialog dialogAlert) {
        this.dialogAlert = dialogAlert;
    }

    @Override
    public void onClick(View v) {
        dialogAlert.dismiss();
    }
}
