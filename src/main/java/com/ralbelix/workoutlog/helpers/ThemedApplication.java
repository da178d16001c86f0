/*
 * At application start, after the analytics base setup, registers this app's dark and light theme
 * styles with the shared ThemeManager for later theme application.
 */
package com.ralbelix.workoutlog.helpers;

import com.ralbelix.extras.analytics.AnalyticsAplication;
import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.workoutlog.R;

public class ThemedApplication extends AnalyticsAplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ThemeManager.getInstance().setDarkTheme(R.style.Theme_Szyk_Workoutlog_Dark);
        ThemeManager.getInstance().setLightTheme(R.style.Theme_Szyk_Workoutlog_Light);
    }
}
