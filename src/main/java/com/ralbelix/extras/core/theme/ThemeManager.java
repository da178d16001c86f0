/*
 * Process-wide holder of a light and a dark theme resource, which chooses between them from a mode
 * saved in default shared preferences under "THEME". setLightTheme and setDarkTheme must both
 * receive nonzero ids before applyTheme, which throws otherwise.
 */
package com.ralbelix.extras.core.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ThemeManager {
    // ------------------------------ FIELDS ------------------------------

    public static final int THEME_BLACK = 0;
    public static final int THEME_WHITE = 1;

    private int lightTheme = 0;
    private int darkTheme = 0;

    public static ThemeManager getInstance() {
        // The instance is created on first use by loading ThemeManagerHolder, which Java class
        // initialization makes thread-safe.
        return ThemeManagerHolder.INSTANCE;
    }

    public static void setThemeMode(final Context app, final int theme) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        editor.putInt("THEME", theme);
        // commit writes synchronously, so getThemeMode sees the new value at once.
        editor.commit();
    }

    public static int getThemeMode(final Context app) {
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("THEME", THEME_BLACK);
    }

    public void applyTheme(Activity activity) {
        if(darkTheme==0 || lightTheme==0)
            throw new IllegalStateException("Application needs to setup theme first!");
        // A stored mode other than 0 or 1 leaves the activity's theme unchanged.
        switch (getThemeMode(activity)) {
            case THEME_BLACK:
                activity.setTheme(darkTheme);
                break;
            case THEME_WHITE:
                activity.setTheme(lightTheme);
                break;
        }
    }

    public void setLightTheme(int lightTheme) {
        this.lightTheme = lightTheme;
    }

    public void setDarkTheme(int darkTheme) {
        this.darkTheme = darkTheme;
    }
}
