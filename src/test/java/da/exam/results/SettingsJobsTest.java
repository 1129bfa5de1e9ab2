/*
 * Drives the settings screen as a user would, then checks both the stored shared preferences and
 * what a freshly built main screen shows. Every test follows the same order. settings() opens the
 * screen, and pick(), drag() or a button press changes a value. prefs() reads back what was
 * stored, and back() returns to a new main screen whose views are built from those preferences.
 * Colours and themes are stored as resource ids written as decimal strings, while font sizes are
 * stored as ints.
 */
package da.exam.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.MyApplication;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.sequences.MainActivity;
import kotlin.sequences.SettingActivity;

/** J20-J25: SettingActivity's colours, sizes, theme, reset and clear-data, and the screens using them. */
@RunWith(AppRunner.class)
@Config(sdk = 35)
public class SettingsJobsTest {

    /**
     * Toast text shown when a picked colour equals the other one. Both refused picks in
     * sameTextAndBackgroundColourIsRefused are compared against it.
     */
    private static final String SAME = "Text color and background color can not be same.";

    /** Opens the settings from the main screen's options menu. */
    private static SettingActivity settings(MainActivity main) {
        // Selects the settings item by id through a RoboMenuItem, so no menu needs inflating.
        // App.next is then given the class of the screen the main activity started.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_setting));
        return App.next(main, SettingActivity.class);
    }

    /** Leaves the settings the way the user does (back), which brings up the main screen anew. */
    private static MainActivity back(SettingActivity settings) {
        // The main screen returned afterwards is a new instance, so later assertions read views
        // built from the stored values, not the old screen's views.
        settings.onBackPressed();
        return App.next(settings, MainActivity.class);
    }

    private static SharedPreferences prefs() {
        // Reads the private file the app writes to. Its name is the name of the PREF constant, so
        // renaming that constant moves the file.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(MyApplication.PrefKey.PREF.name(), Context.MODE_PRIVATE);
    }

    /** Taps the button of the open picker dialog that shows the given name. */
    private static void pick(int button, SettingActivity settings, String name) {
        settings.findViewById(button).performClick();
        // The picker must be the latest dialog. Any dialog shown after the click would make this
        // pick the wrong window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Searches the dialog's whole view tree for the button labelled with the name. An unknown
        // name makes find return null, so performClick throws.
        find((ViewGroup) dialog.getWindow().getDecorView(), name).performClick();
        // Idling the main looper runs the dismissal the click posted; without it the dialog could
        // still report showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search. A Button whose text equals the target is returned at once; otherwise
     * each ViewGroup child is searched in turn and its first hit wins. Returns null when no button
     * in the tree matches.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                return child;
            }
            View found = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int color(SettingActivity activity, int colorRes) {
        // Resolves the resource to a packed ARGB int, the form a view reports its colours in, so
        // the two compare with assertEquals.
        return activity.getResources().getColor(colorRes);
    }

    /** Drags the seek bar's thumb to its far right, as a finger does. */
    private static void drag(SeekBar bar, float toFraction) {
        // Down, move and up share one down time, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        // Vertical middle of the bar, so every event lands on the track.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        // Maps the fraction onto the track between the paddings. For example, width 200 with
        // paddings 10 and 10 at fraction 0.5 gives x = 10 + 0.5 * 180 = 100.
        float x = bar.getPaddingLeft() + toFraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void textColourShowsOnTheMainScreen() throws Exception {
        SettingActivity settings = settings(App.start());
        pick(R.id.selectTextColor, settings, "black");
        // The preference holds the colour's resource id as a string, not the resolved colour.
        assertEquals(String.valueOf(R.color.black), prefs().getString(MyApplication.PrefKey.TEXT_COLOR.name(), null));
        MainActivity main = back(settings);
        // The colour is resolved through the settings screen's resources, which resolve it to the
        // same value the main screen uses.
        assertEquals(color(settings, R.color.black), ((TextView) main.findViewById(R.id.Results_SMS)).getCurrentTextColor());
    }

    @Test
    public void backgroundColourFromTheDrawerShowsOnTheMainScreen() throws Exception {
        MainActivity main = App.start();
        // Enters through the navigation drawer item rather than the options menu, covering the
        // second way into the settings.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.setting_menu));
        SettingActivity settings = App.next(main, SettingActivity.class);
        pick(R.id.selectBgColor, settings, "colorPrimaryRed");
        assertEquals(String.valueOf(R.color.colorPrimaryRed), prefs().getString(MyApplication.PrefKey.BG_COLOR.name(), null));
        main = back(settings);
        // The cast requires llView's background to be a plain ColorDrawable after the main screen
        // applies the stored colour.
        assertEquals(color(settings, R.color.colorPrimaryRed), ((ColorDrawable) main.findViewById(R.id.llView).getBackground()).getColor());
    }

    @Test
    public void sameTextAndBackgroundColourIsRefused() throws Exception {
        SettingActivity settings = settings(App.start());
        // Counting toasts beforehand lets the test require exactly two new ones, one for each
        // refused pick.
        int toasts = ShadowToast.shownToastCount();
        // The dialog still closes on a refused pick (pick asserts this), but nothing is stored, as
        // the two null preferences at the end confirm.
        pick(R.id.selectTextColor, settings, "colorPrimaryIndigo");
        assertEquals(SAME, ShadowToast.getTextOfLatestToast());
        pick(R.id.selectBgColor, settings, "white");
        assertEquals(SAME, ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertNull(prefs().getString(MyApplication.PrefKey.TEXT_COLOR.name(), null));
        assertNull(prefs().getString(MyApplication.PrefKey.BG_COLOR.name(), null));
    }

    @Test
    public void fontSizesAreStoredAndUsed() throws Exception {
        SettingActivity settings = settings(App.start());
        // The font bar at its end gives 30 and the content bar at its middle gives 20, as the
        // label and preferences below require.
        drag(settings.findViewById(R.id.seekFontSize), 1f);
        drag(settings.findViewById(R.id.seekContentSize), 0.5f);
        assertEquals("30", ((TextView) settings.findViewById(R.id.tvFontSize)).getText().toString());
        assertEquals(30, prefs().getInt(MyApplication.PrefKey.FONT_SIZE.name(), 0));
        assertEquals(20, prefs().getInt(MyApplication.PrefKey.CONTENT_FONT_SIZE.name(), 0));
        MainActivity main = back(settings);
        TextView button = main.findViewById(R.id.Results_SMS);
        // getTextSize is in pixels, so the stored size in sp is scaled. For example, 30 at
        // scaledDensity 2 is 60 px, and the 0.01 tolerance allows for float rounding.
        assertEquals(30 * main.getResources().getDisplayMetrics().scaledDensity, button.getTextSize(), 0.01);
        settings = settings(main);
        assertEquals("20", ((TextView) settings.findViewById(R.id.contentFontSize)).getText().toString());
        // On reopening, the content label reads 20 while the bar's progress is 10, so the shown
        // size is progress plus 10 here.
        assertEquals(10, ((SeekBar) settings.findViewById(R.id.seekContentSize)).getProgress());
        // Opens the first entry of the Dhaka list through EiinListJobsTest's helpers. Its WebView
        // must take the stored content size as its default font size.
        assertEquals(20, EiinListJobsTest.open(EiinListJobsTest.dhaka(main), 0).contentWebView.getSettings().getDefaultFontSize());
    }

    @Test
    public void themeShowsOnTheScreens() throws Exception {
        SettingActivity settings = settings(App.start());
        pick(R.id.selectTheme, settings, "AppTheme_Red");
        // After a theme is picked, the button's background is a ShapeDrawable painted with the
        // theme's primary colour.
        ShapeDrawable swatch = (ShapeDrawable) settings.findViewById(R.id.selectTheme).getBackground();
        assertEquals(color(settings, R.color.colorPrimaryRed), swatch.getPaint().getColor());
        // Both the style id and its primary colour id are stored, and the main screen's toolbar is
        // later coloured from them.
        assertEquals(String.valueOf(R.style.AppTheme_Red), prefs().getString(MyApplication.PrefKey.APP_THEME.name(), null));
        assertEquals(String.valueOf(R.color.colorPrimaryRed), prefs().getString(MyApplication.PrefKey.THEME_PRIMARY_COLOR.name(), null));
        MainActivity main = back(settings);
        assertEquals(color(settings, R.color.colorPrimaryRed), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void resetRestoresTheDefaults() throws Exception {
        SettingActivity settings = settings(App.start());
        pick(R.id.selectTextColor, settings, "black");
        pick(R.id.selectTheme, settings, "AppTheme_Blue");
        drag(settings.findViewById(R.id.seekFontSize), 1f);
        settings.findViewById(R.id.resetSetting).performClick();
        // Reset completes after the click returns, so the test waits until its success toast is
        // the latest one before reading anything.
        App.until(() -> "Settings Reset Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("16", ((TextView) settings.findViewById(R.id.tvFontSize)).getText().toString());
        // Reset removes the keys instead of writing defaults, so contains() is false for each one.
        assertFalse(prefs().contains(MyApplication.PrefKey.TEXT_COLOR.name()));
        assertFalse(prefs().contains(MyApplication.PrefKey.APP_THEME.name()));
        assertFalse(prefs().contains(MyApplication.PrefKey.FONT_SIZE.name()));
        MainActivity main = back(settings);
        TextView button = main.findViewById(R.id.Results_SMS);
        // Defaults after reset are white text, 16 sp buttons and a green toolbar, all read from
        // the rebuilt main screen.
        assertEquals(color(settings, R.color.white), button.getCurrentTextColor());
        assertEquals(16 * main.getResources().getDisplayMetrics().scaledDensity, button.getTextSize(), 0.01);
        assertEquals(color(settings, R.color.colorPrimaryGreen), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void clearAppDataAsksFirst() throws Exception {
        SettingActivity settings = settings(App.start());
        // Robolectric's shadow of this service records whether the app's user data was cleared.
        ActivityManager manager = (ActivityManager) settings.getSystemService(Context.ACTIVITY_SERVICE);
        settings.findViewById(R.id.ClearCaches).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Clear Apps Data", shadowOf(dialog).getTitle().toString());
        // Declining must close the dialog without clearing anything.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(manager).isApplicationUserDataCleared());
        settings.findViewById(R.id.ClearCaches).performClick();
        // A second dialog is opened and confirmed. Only then is clearing recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }
}
