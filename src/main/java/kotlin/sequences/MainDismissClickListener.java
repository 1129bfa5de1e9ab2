/*
 * Click handler that dismisses the given dialog; the MainActivity argument is accepted but not
 * stored.
 */
package kotlin.sequences;

import android.app.Dialog;
import android.view.View;

public class MainDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public MainDismissClickListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
