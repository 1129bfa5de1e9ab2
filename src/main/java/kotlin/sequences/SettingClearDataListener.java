/*
 * Dialog button listener that clears the app's user data through
 * ActivityManager.clearApplicationUserData. The which argument is ignored, so any button wired to
 * it does the same.
 */
package kotlin.sequences;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

public class SettingClearDataListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;
    public SettingClearDataListener(SettingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Any exception is caught and only printed, leaving the current screen running.
        try {
            ((ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
