/*
 * Dialog button listener that calls cancel() on the dialog that was clicked; the activity argument
 * is not stored.
 */
package kotlin.sequences;

import android.content.DialogInterface;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {

    public CancelDialogClickListener(SettingActivity settingActivity) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

}
