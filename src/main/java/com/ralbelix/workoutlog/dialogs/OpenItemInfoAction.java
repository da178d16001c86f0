package com.ralbelix.workoutlog.dialogs;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ralbelix.workoutlog.ItemInfoActivity;

public class OpenItemInfoAction implements MenuAction {
    private long itemId;
    private FragmentActivity activity;

    public OpenItemInfoAction(long itemId, FragmentActivity activity) {
        this.itemId = itemId;
        this.activity = activity;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(activity, ItemInfoActivity.class);
        // Passes itemId as a long under "ITEM_ID", the same key that EditItemAction uses.
        intent.putExtra("ITEM_ID", itemId);
        activity.startActivity(intent);
    }

    @Override
    public void undo() {

    }


}
