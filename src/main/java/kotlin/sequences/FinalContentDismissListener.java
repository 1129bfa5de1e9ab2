/*
 * Click listener that dismisses the Dialog given at construction each time the view it is attached
 * to is clicked.
 */
package kotlin.sequences;

import android.app.Dialog;
import android.view.View;

public class FinalContentDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public FinalContentDismissListener(FinalContentActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
