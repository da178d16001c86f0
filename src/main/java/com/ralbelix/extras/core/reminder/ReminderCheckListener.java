/*
 * Checkbox click handler that reports its reminder and the checkbox state to the adapter's toggle
 * listener. A CheckBox toggles before calling its click listener, so isChecked already gives the
 * new state.
 */
package com.ralbelix.extras.core.reminder;

import android.view.View;

class ReminderCheckListener implements View.OnClickListener {
    final ReminderAdapter adapter;
    private final Reminder reminder;
    private final ReminderViewHolder holder;

    ReminderCheckListener(ReminderAdapter adapter, Reminder reminder, ReminderViewHolder holder) {

        this.adapter = adapter;
        this.reminder = reminder;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleListener.onReminderToggled(reminder, holder.checkBox.isChecked());
    }
}
