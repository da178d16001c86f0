/*
 * Plain field bag for one reminder row: the description and clock texts, one label per weekday,
 * the enable checkbox and the row's content view.
 */
package com.ralbelix.extras.core.reminder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Row holder for ReminderAdapter, kept in the view tag.
 */
class ReminderViewHolder {
    public TextView description;
    public TextView clock;
    public TextView monday;
    public TextView tuesday;
    public TextView wednesday;
    public TextView thursday;
    public TextView friday;
    public TextView saturday;
    public TextView sunday;
    public CheckBox checkBox;
    public View contentLayout;

    ReminderViewHolder(ReminderAdapter owner) {
    }
}
