/*
 * Holds the single ThemeManager, built when this class first loads.
 */
package com.ralbelix.extras.core.theme;

class ThemeManagerHolder {
    static final ThemeManager INSTANCE = new ThemeManager();
}
