/*
 * Handles the choice made in the edit/delete menu from HistoryListController.showItemMenu by
 * looking up the workout at the stored list position and passing it to edit or delete.
 */
package com.ralbelix.workoutlog.ui;

import android.content.DialogInterface;

import com.ralbelix.workoutlog.data.model.Workout;

class EditDeleteListener implements DialogInterface.OnClickListener {
    final HistoryListController owner;
    private final int position;

    EditDeleteListener(HistoryListController historyListController, int position) {
        owner = historyListController;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which is the tapped option's index in the options array: 0 is edit and 1 is delete; any
        // other value does nothing.
        switch (which)
        {
            case 0:
                owner.editWorkout((Workout)owner.adapter.getItem(position));
                break;

            case 1:
                owner.deleteWorkout((Workout) owner.adapter.getItem(position));
                break;
        }
    }
}
