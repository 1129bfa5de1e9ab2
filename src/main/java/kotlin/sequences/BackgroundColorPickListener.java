/*
 * Handles a color chosen for the background setting. The color int becomes its decimal string and
 * is compared with activity.t.e(). A differing value is stored on activity.t and in shared
 * preferences; a matching one is refused with a toast.
 */
package kotlin.sequences;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.MyApplication;

public class BackgroundColorPickListener implements com.android.dialog.ColorPickerDialog.OnColorSelectedListener {
    public final SettingActivity activity;
    public BackgroundColorPickListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onColorSelected(int color) {

        // The test compares strings, so -16777216 matches only the exact text "-16777216".
        if(!String.valueOf(color).equals(activity.t.e())) {

            activity.t.bgColor = String.valueOf(color);
            // The field is set before the preference write, so the refresh below reads the new
            // value even though apply writes in the background.
            SharedPreferences.Editor editor = activity.t.preferences.edit();
            editor.putString(MyApplication.PrefKey.BG_COLOR.name(), activity.t.bgColor);
            editor.apply();
            activity.refreshBgColorButton();
        }
        else {

            Toast.makeText(activity.t, "Text color and background color can not be same.", Toast.LENGTH_SHORT).show();
        }
    }
}
