/*
 * Exposes four border drawable ids, normal and active in dark and light variants, as public int
 * constants taken from R.drawable.
 */
package com.ralbelix.extras;

public final class DrawableIds {
    public static final int border_normal_dark = R.drawable.border_normal_dark;
    public static final int border_normal_light = R.drawable.border_normal_light;
    public static final int border_active_dark = R.drawable.border_active_dark;
    public static final int border_active_light = R.drawable.border_active_light;
}
