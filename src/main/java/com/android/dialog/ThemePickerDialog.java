/*
 * Lists THEMES as buttons with white text, each labelled with its style's entry name, followed by
 * a Cancel button that only closes. A tap records the theme in both MyApplication's fields and its
 * SharedPreferences, closes the dialog and asks the settings screen to refresh its theme button.
 */
package com.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.MyApplication;

import da.exam.results.R;

/**
 * Offers the app's themes. A pick stores the theme's style id and its primary colour id (decimal
 * text) in the settings and refreshes the settings screen's theme button; each screen applies them
 * when it is created again.
 */
public class ThemePickerDialog extends Dialog {

    /**
     * Each pair is {style id, primary colour id}. The button is painted in the colour and both
     * values are saved, so a new theme needs both.
     */
    public static final int[][] THEMES = {{R.style.AppTheme_Green, R.color.colorPrimaryGreen},
            {R.style.AppTheme_Indigo, R.color.colorPrimaryIndigo}, {R.style.AppTheme_Red, R.color.colorPrimaryRed},
            {R.style.AppTheme_Blue, R.color.colorPrimaryBlue}};

    public final ActionDialog.Listener listener;

    public ThemePickerDialog(final Context context, ActionDialog.Listener listener) {
        super(context);
        this.listener = listener;
        setTitle("Select Theme");
        // The cast requires the application object to be MyApplication; it is fetched once and
        // shared by every button.
        final MyApplication app = (MyApplication) context.getApplicationContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final int[] theme : THEMES) {
            Button item = new Button(context);
            item.setText(context.getResources().getResourceEntryName(theme[0]));
            item.setBackgroundColor(context.getResources().getColor(theme[1]));
            item.setTextColor(context.getResources().getColor(R.color.white));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The in-memory fields change first, so code in this process that reads
                    // app.appTheme sees the pick at once. The same text then goes to the
                    // preferences under the PrefKey names.
                    app.appTheme = String.valueOf(theme[0]);
                    app.themePrimaryColor = String.valueOf(theme[1]);
                    SharedPreferences.Editor editor = app.preferences.edit();
                    editor.putString(MyApplication.PrefKey.APP_THEME.name(), app.appTheme);
                    editor.putString(MyApplication.PrefKey.THEME_PRIMARY_COLOR.name(), app.themePrimaryColor);
                    // apply updates the in-memory preferences now and writes to disk in the
                    // background, so the click does not wait for the write.
                    editor.apply();
                    dismiss();
                    ((kotlin.sequences.SettingActivity) context).refreshThemeButton();
                }
            });
            list.addView(item);
        }
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        list.addView(cancel);
        setContentView(list);
    }
}
