package androidx.collection;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the house-ad dialog of EIIN_Division. The activity argument is not kept.
 */
public class EiinAdDialogCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public EiinAdDialogCloseListener(EIIN_Division activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
