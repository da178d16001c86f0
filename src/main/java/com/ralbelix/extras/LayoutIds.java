/*
 * Gathers ten layout ids as public int constants taken from R.layout; the reminder list and picker
 * activities read their row and screen layouts from here instead of from R.
 */
package com.ralbelix.extras;

public final class LayoutIds {
    public static final int action_list = R.layout.action_list;
    public static final int action_list_item = R.layout.action_list_item;
    public static final int actionbar_close = R.layout.actionbar_close;
    public static final int dialog_get_string = R.layout.dialog_get_string;
    public static final int dialog_progress = R.layout.dialog_progress;
    public static final int reminder_listitem = R.layout.reminder_listitem;
    public static final int reminder_picker = R.layout.reminder_picker;
    public static final int tag_item_tv = R.layout.tag_item_tv;
    public static final int tags = R.layout.tags;
    public static final int toast_layout = R.layout.toast_layout;
}
