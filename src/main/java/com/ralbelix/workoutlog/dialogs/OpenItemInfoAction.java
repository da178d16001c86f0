/*
 * Opens the info screen for one item, passing its id under the ITEM_ID extra, which the receiving
 * activity must read with the same key.
 */
package com.ralbelix.workoutlog.dialogs;

import android.app.Activity;
import android.content.Intent;

import com.ralbelix.workoutlog.ItemInfoActivity;

public class OpenItemInfoAction implements MenuAction {
    private long itemId;
    private Activity activity;

    public OpenItemInfoAction(long itemId, Activity activity) {
        this.itemId = itemId;
        this.activity = activity;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(activity, ItemInfoActivity.class);
        intent.putExtra("ITEM_ID", itemId);
        activity.startActivity(intent);
    }

    @Override
    public void undo() {

    }


}
