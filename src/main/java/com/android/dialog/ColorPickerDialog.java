/*
 * Builds its whole UI in code: one Button per COLORS entry, stacked vertically, then Cancel, all
 * inside a ScrollView so the list can scroll on short screens. Each button is painted in its
 * colour and labelled with the resource's entry name. A tap reports the pick and closes the
 * dialog.
 */
package com.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import da.exam.results.R;

/**
 * Offers the app's colours as swatches. The pick is handed back as the colour's resource id, since
 * the settings store colours as resource ids in decimal text.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Sets the display order. Every entry must be a color resource, since both getColor and
     * getResourceEntryName are called on it.
     */
    public static final int[] COLORS = {R.color.white, R.color.black, R.color.colorPrimaryGreen,
            R.color.colorPrimaryIndigo, R.color.colorPrimaryRed, R.color.colorPrimaryBlue,
            R.color.colorPrimaryOrange, R.color.colorPrimaryGrey};

    public ColorPickerDialog(Context context, final OnColorSelectedListener listener) {
        super(context);
        setTitle("Select Color");
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final int color : COLORS) {
            int value = context.getResources().getColor(color);
            Button swatch = new Button(context);
            swatch.setText(context.getResources().getResourceEntryName(color));
            swatch.setBackgroundColor(value);
            // A channel sum above 384 counts as light and gets black text: white sums to 765 and
            // gets black text, while black sums to 0 and gets white.
            swatch.setTextColor(Color.red(value) + Color.green(value) + Color.blue(value) > 384 ? Color.BLACK : Color.WHITE);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss, so it acts while the dialog is still
                    // showing.
                    listener.onColorSelected(color);
                    dismiss();
                }
            });
            list.addView(swatch);
        }
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without calling the listener, so the caller is told
                // nothing about a cancelled pick.
                dismiss();
            }
        });
        list.addView(cancel);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
    }
}
