/*
 * Handles a color chosen for the text setting. The int is turned into its decimal string and
 * compared with activity.t.a(). A differing value is stored in activity.t.textColor and in shared
 * preferences under TEXT_COLOR; a matching one is refused with a toast.
 */
package kotlin.sequences;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.MyApplication;

public class TextColorPickListener implements com.android.dialog.ColorPickerDialog.OnColorSelectedListener {
    public final SettingActivity activity;
    public TextColorPickListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onColorSelected(int color) {

        // The comparison is on strings, so 16777215 matches only the exact text "16777215".
        if(!String.valueOf(color).equals(activity.t.a())) {

            activity.t.textColor = String.valueOf(color);
            // The field is set before the preference write, so the button refresh that follows
            // already reads the new value while apply writes in the background.
            SharedPreferences.Editor editor = activity.t.preferences.edit();
            editor.putString(MyApplication.PrefKey.TEXT_COLOR.name(), activity.t.textColor);
            editor.apply();
            activity.refreshTextColorButton();
        }
        else{


            Toast.makeText(activity.t, "Text color and background color can not be same.", Toast.LENGTH_SHORT).show();
        }
    }
}
