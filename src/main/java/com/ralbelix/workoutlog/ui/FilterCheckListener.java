/*
 * Copies the filter toggle's state into the static FilterListController.toggleChecked, so
 * refresh() can restore it, even in a new controller.
 */
package com.ralbelix.workoutlog.ui;

import android.widget.CompoundButton;

class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FilterListController outer;

    FilterCheckListener(FilterListController outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        outer.toggleChecked = isChecked;
    }
}
