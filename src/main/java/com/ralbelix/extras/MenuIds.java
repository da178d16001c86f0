/*
 * Holds three int ids for menus as compile-time constants, nothing else.
 */
package com.ralbelix.extras;

public final class MenuIds {
    public static final int menu_action_list = 2131623937;
    public static final int menu_mode_action_list = 2131623940;
    public static final int menu_mode_confirm = 2131623941;
}
