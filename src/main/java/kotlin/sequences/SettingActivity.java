/*
 * Settings screen for appearance: the theme, background and text colour swatches, two font sizes
 * picked on seek bars, a list or grid item layout, plus clearing app data and resetting all
 * settings. onCreate binds the views, fills them from the shared `t` object and only then attaches
 * listeners, so filling the controls does not trigger any writes. Each seek bar maps progress 0 to
 * 20 onto sizes 10 to 30 and saves the size to `t.preferences` when the finger lifts. Reset runs
 * ResetSettingsTask, which clears the stored keys and `t` fields in the background, then refreshes
 * the controls on the main thread.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.annotation.MyApplication;
import androidx.appcompat.widget.Toolbar;

import com.android.dialog.ColorPickerDialog;
import com.android.dialog.ThemePickerDialog;

import da.exam.results.R;

public class SettingActivity extends BaseActivity
{

    public Button themeButton;
    public Button bgColorButton;
    public Button textColorButton;
    public Button resetButton;
    public Button clearCachesButton;

    public RadioGroup viewTypeGroup;

    public RadioButton listTypeButton;
    public RadioButton gridTypeButton;

    /**
     * Off-screen thumb layout for the title font seek bar, inflated without a parent and redrawn
     * into a bitmap each time the value changes; contentThumbView plays the same role for the
     * content seek bar.
     */
    public View fontThumbView;
    public SeekBar fontSizeSeekBar;
    public SeekBar contentSizeSeekBar;
    public TextView fontMinText;
    public TextView fontMaxText;
    public TextView fontSizeText;
    public TextView contentFontMinText;
    public TextView contentFontMaxText;

    public TextView contentFontSizeText;
    public View contentThumbView;

    /**
     * Obtained through getInstance in onCreate; its B() call and z() check run there before any
     * view is bound.
     */
    public androidx.appcompat.widget.AdDatabase settingsHelper;

    @SuppressLint("StaticFieldLeak")
    public class ResetSettingsTask extends AsyncTask<String, Void, Boolean> {

        @Override
        public Boolean doInBackground(String... params) {

            // apply() queues the removals for the disk write without blocking; the in-memory
            // fields are overwritten separately just below.
            t.getSharedPreferences(MyApplication.PrefKey.PREF.name(), MODE_PRIVATE).edit()
                    .remove(MyApplication.PrefKey.APP_THEME.name())
                    .remove(MyApplication.PrefKey.THEME_PRIMARY_COLOR.name())
                    .remove(MyApplication.PrefKey.ITEM_VIEW_TYPE.name())
                    .remove(MyApplication.PrefKey.BG_COLOR.name())
                    .remove(MyApplication.PrefKey.TEXT_COLOR.name())
                    .remove(MyApplication.PrefKey.FONT_SIZE.name())
                    .remove(MyApplication.PrefKey.CONTENT_FONT_SIZE.name())
                    .apply();
            // Colour and theme values are kept as resource IDs turned into strings; the
            // refresh*Button methods parse them back with Integer.parseInt before calling
            // getColor.
            t.appTheme = String.valueOf(R.style.AppTheme_Green);
            t.themePrimaryColor = String.valueOf(R.color.colorPrimaryGreen);
            t.itemViewType = "LIST";
            t.bgColor = String.valueOf(R.color.colorPrimaryIndigo);
            t.textColor = String.valueOf(R.color.white);
            t.fontSize = 16;
            t.contentFontSize = 16;

            return true;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onPostExecute(Boolean aBoolean) {

            Toast.makeText(t, "Settings Reset Successful", Toast.LENGTH_SHORT).show();

            refreshThemeButton();
            refreshBgColorButton();
            refreshTextColorButton();

            // Seek bar progress is the size minus 10, so a size of 16 gives progress 6. If the
            // progress changes, this fires onProgressChanged, which redraws the thumb;
            // onStopTrackingTouch does not run, so nothing is saved again.
            fontSizeSeekBar.setProgress(t.c() - 10);
            fontSizeText.setText(t.c() + "");

            contentSizeSeekBar.setProgress(t.b() - 10);
            contentFontSizeText.setText(t.b() + "");

            // setChecked here can fire the radio group listener, which passes the matching value
            // to t.i once more.
            if (t.d().equals("LIST")) {
                listTypeButton.setChecked(true);
            }
            else {
                gridTypeButton.setChecked(true);
            }
        }
    }

    /**
     * Renders the shared thumb view with the number `data` into a bitmap drawable. measure(0, 0)
     * uses UNSPECIFIED specs, so the view takes its natural size, and layout must run before draw
     * or the canvas receives nothing.
     */
    public final Drawable createThumbDrawable(View thumbView, int data){
        ((TextView) thumbView.findViewById(R.id.tvProgress)).setText(data + "");
        thumbView.measure(0, 0);
        Bitmap bitmap = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);
        return new BitmapDrawable(bitmap);
    }

    /**
     * Paints the background colour button as a filled oval in the colour whose resource ID t.a()
     * holds as a string; a non-numeric string would make parseInt throw.
     */
    public void refreshBgColorButton() {

        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setBounds(50, 50, 50, 50);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setColor(getResources().getColor(Integer.parseInt(t.a())));
        bgColorButton.setBackground(drawable);
    }

    /**
     * Same as refreshBgColorButton, but uses the ID string from t.e() and targets the text colour
     * button.
     */
    public void refreshTextColorButton() {

        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setBounds(50, 50, 50, 50);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setStrokeWidth(1);
        drawable.getPaint().setColor(getResources().getColor(Integer.parseInt(t.e())));
        textColorButton.setBackground(drawable);
    }

    /**
     * Same pattern for the theme button, reading the colour ID string from t.f().
     */
    public void refreshThemeButton() {

        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setBounds(50, 50, 50, 50);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setColor(getResources().getColor(Integer.parseInt(t.f())));
        themeButton.setBackground(drawable);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.selectTheme:

                Dialog colorDialog = new ThemePickerDialog(this, new SettingDialogListener(this));
                // The picker is not cancelable, so back or an outside touch cannot close it;
                // closing is left to the dialog and its listener.
                colorDialog.setCancelable(false);
                colorDialog.show();
                break;

            case R.id.selectBgColor:

                Dialog bgColorDialog = new ColorPickerDialog(this, new BackgroundColorPickListener(this));
                bgColorDialog.setCancelable(false);
                bgColorDialog.show();
                break;

            case R.id.selectTextColor:

                Dialog textColorDialog = new ColorPickerDialog(this, new TextColorPickListener(this));
                textColorDialog.setCancelable(false);
                textColorDialog.show();
                break;

            case R.id.ClearCaches:

                // Unlike the pickers, this confirmation can be cancelled; Yes goes to
                // SettingClearDataListener and No to CancelDialogClickListener.
                new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("Clear Apps Data")
                        .setIcon(R.drawable.ic_launcher)
                        .setCancelable(true)
                        .setMessage(Html.fromHtml("Are you sure to delete Apps Data?"))
                        .setPositiveButton("Yes", new SettingClearDataListener(this))
                        .setNegativeButton("No", new CancelDialogClickListener(this))
                        .show();

                break;

            case R.id.resetSetting:
                // reset Setting activity data
                new ResetSettingsTask().execute("");
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.setting));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        settingsHelper = androidx.appcompat.widget.AdDatabase.getInstance(this);
        settingsHelper.B();

        if (settingsHelper.z().length() > 0) {
            Integer.parseInt(settingsHelper.z().toString());
        }

        themeButton = (Button) findViewById(R.id.selectTheme);
        themeButton.setOnClickListener(this);

        bgColorButton = (Button) findViewById(R.id.selectBgColor);
        bgColorButton.setOnClickListener(this);

        textColorButton = (Button) findViewById(R.id.selectTextColor);
        textColorButton.setOnClickListener(this);

        clearCachesButton = (Button) findViewById(R.id.ClearCaches);
        clearCachesButton.setOnClickListener(this);

        viewTypeGroup = (RadioGroup) findViewById(R.id.mainViewType);
        listTypeButton = (RadioButton) findViewById(R.id.typeList);
        gridTypeButton = (RadioButton) findViewById(R.id.typeGrid);

        resetButton = (Button) findViewById(R.id.resetSetting);
        resetButton.setOnClickListener(this);

        fontMinText = (TextView) findViewById(R.id.fontMin);
        fontMinText.setText("10");

        fontMaxText = (TextView) findViewById(R.id.fontMax);
        fontMaxText.setText("30");

        contentFontMinText = (TextView) findViewById(R.id.contentFontMin);
        contentFontMinText.setText("10");

        contentFontMaxText = (TextView) findViewById(R.id.contentFontMax);
        contentFontMaxText.setText("30");


        // A max of 20 with the +10 offset used below gives sizes 10 to 30, matching the min and
        // max labels set above.
        fontSizeSeekBar = (SeekBar) findViewById(R.id.seekFontSize);
        fontSizeSeekBar.setMax(20);
        fontThumbView = LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false);

        contentSizeSeekBar = (SeekBar) findViewById(R.id.seekContentSize);
        contentSizeSeekBar.setMax(20);
        contentThumbView = LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false);

        fontSizeText = (TextView) findViewById(R.id.tvFontSize);
        contentFontSizeText = (TextView) findViewById(R.id.contentFontSize);

        refreshThemeButton();
        refreshBgColorButton();
        refreshTextColorButton();

        // setProgress runs before the listener is attached, so onProgressChanged does not draw the
        // thumb here; it is set explicitly on the next line.
        fontSizeSeekBar.setProgress(t.c() - 10);
        fontSizeSeekBar.setThumb(createThumbDrawable(fontThumbView, t.c() ));
        fontSizeText.setText(t.c() + "");

        contentSizeSeekBar.setProgress(t.b() - 10);
        contentSizeSeekBar.setThumb(createThumbDrawable(contentThumbView, t.b() ));
        contentFontSizeText.setText(t.b() + "");

        // Anything other than "LIST" checks the grid button.
        if (t.d().equals("LIST")) {
            listTypeButton.setChecked(true);
        }
        else {
            gridTypeButton.setChecked(true);
        }

        // attach listeners that update the thumbs and store the chosen sizes
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // progress is offset by 10, so progress 6 shows 16. The thumb is rebuilt on every
                // change, including changes made by setProgress in code.
                seekBar.setThumb(createThumbDrawable(fontThumbView, progress +10 ));
                fontSizeText.setText((progress + 10) + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Saves only when the drag ends, not on each progress step. The chained assignment
                // updates t.fontSize and the local used for putInt at once.
                int fontSize = t.fontSize = seekBar.getProgress() + 10;
                SharedPreferences.Editor editor = t.preferences.edit();
                editor.putInt(MyApplication.PrefKey.FONT_SIZE.name(), fontSize);
                editor.apply();
            }
        });

        contentSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                seekBar.setThumb(createThumbDrawable(contentThumbView, progress +10 ));
                contentFontSizeText.setText((progress + 10) + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Same as the title font bar: saves t.contentFontSize under CONTENT_FONT_SIZE when
                // the drag ends.
                int contentFontSize = t.contentFontSize = seekBar.getProgress() + 10;
                SharedPreferences.Editor editor = t.preferences.edit();
                editor.putInt(MyApplication.PrefKey.CONTENT_FONT_SIZE.name(), contentFontSize);
                editor.apply();
            }
        });

        viewTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only typeList is matched explicitly; any other checked ID, including the grid
                // button, stores "GRID" through t.i.
                switch (checkedId) {

                    case R.id.typeList:
                        Toast.makeText(t, "List", Toast.LENGTH_SHORT).show();
                        t.i("LIST");
                        break;

                    default:
                        t.i("GRID");

                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
