/*
 * Click handler that dismisses the given AlertDialog; the SubCategoryActivity argument is not
 * kept.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.view.View;

public class SubCategoryAlertDismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public SubCategoryAlertDismissClickListener(SubCategoryActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
