/*
 * Click handler that finishes the given list activity; it is the default close action.
 */
package com.ralbelix.extras.core.adapter;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseListActivity activity;

    FinishClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
