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

        // Colors are stored as decimal strings, so the pick is compared as a string with the
        // stored text color; an equal color is refused.
        if(!String.valueOf(color).equals(activity.app.getTextColor())) {

            activity.app.backgroundColor = String.valueOf(color);
            SharedPreferences.Editor editor = activity.app.preferences.edit();
            // Stored under the BG_COLOR enum name; apply writes in the background.
            editor.putString(MyApplication.PrefKey.BG_COLOR.name(), activity.app.backgroundColor);
            editor.apply();
            activity.updateBackgroundColor();
        }
        else {

            Toast.makeText(activity.app, "Text color and background color can not be same.", Toast.LENGTH_SHORT).show();
        }
    }
}
