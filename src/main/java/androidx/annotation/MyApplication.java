package androidx.annotation;

import android.app.Application;
import android.content.SharedPreferences;

import da.exam.results.R;

/**
 * Holds the user's display settings and the database flag for the whole app. Colours and the theme
 * are resource ids kept as decimal text; readers parse them with Integer.parseInt.
 */
public class MyApplication extends Application {

    /** Names of the preferences file and of its keys, used through name(). */
    public enum PrefKey {
        PREF, APP_THEME, THEME_PRIMARY_COLOR, ITEM_VIEW_TYPE, BG_COLOR, TEXT_COLOR, FONT_SIZE,
        CONTENT_FONT_SIZE, DATABASE_LOADED
    }

    public SharedPreferences preferences;
    public String appTheme;
    public String themePrimaryColor;
    public String itemViewType;
    public String bgColor;
    public String textColor;
    public int fontSize;
    public int contentFontSize;
    private boolean databaseLoaded;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(PrefKey.PREF.name(), MODE_PRIVATE);
        // The defaults are the values SettingActivity's reset restores.
        appTheme = preferences.getString(PrefKey.APP_THEME.name(), String.valueOf(R.style.AppTheme_Green));
        themePrimaryColor = preferences.getString(PrefKey.THEME_PRIMARY_COLOR.name(), String.valueOf(R.color.colorPrimaryGreen));
        itemViewType = preferences.getString(PrefKey.ITEM_VIEW_TYPE.name(), "LIST");
        bgColor = preferences.getString(PrefKey.BG_COLOR.name(), String.valueOf(R.color.colorPrimaryIndigo));
        textColor = preferences.getString(PrefKey.TEXT_COLOR.name(), String.valueOf(R.color.white));
        fontSize = preferences.getInt(PrefKey.FONT_SIZE.name(), 16);
        contentFontSize = preferences.getInt(PrefKey.CONTENT_FONT_SIZE.name(), 16);
        databaseLoaded = preferences.getBoolean(PrefKey.DATABASE_LOADED.name(), false);
    }

    /** Background colour resource id. */
    public String a() {
        return bgColor;
    }

    /** Text size of the content pages, in sp. */
    public int b() {
        return contentFontSize;
    }

    /** Text size of the lists, in sp. */
    public int c() {
        return fontSize;
    }

    /** "LIST" or "GRID". */
    public String d() {
        return itemViewType;
    }

    /** Text colour resource id. */
    public String e() {
        return textColor;
    }

    /** Theme primary colour resource id. */
    public String f() {
        return themePrimaryColor;
    }

    /** True once database.db has been downloaded and unpacked. */
    public boolean g() {
        return databaseLoaded;
    }

    /** Stores whether database.db has been downloaded and unpacked. */
    public void h(boolean loaded) {
        databaseLoaded = loaded;
        preferences.edit().putBoolean(PrefKey.DATABASE_LOADED.name(), loaded).apply();
    }

    /** Stores the list view type, "LIST" or "GRID". */
    public void i(String viewType) {
        itemViewType = viewType;
        preferences.edit().putString(PrefKey.ITEM_VIEW_TYPE.name(), viewType).apply();
    }
}
