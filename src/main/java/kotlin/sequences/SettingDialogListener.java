/*
 * Serves as an ActionDialog listener holding a SettingActivity reference; it declares no methods
 * of its own.
 */
package kotlin.sequences;

public class SettingDialogListener implements com.android.dialog.ActionDialog.Listener {
    public final SettingActivity activity;
    public SettingDialogListener(SettingActivity activity) {
        this.activity = activity;
    }
}
