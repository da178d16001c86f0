package com.ralbelix.workoutlog;

import android.view.View;

/**
 * Routes clicks on the attached view to MainActivity.showRemoveAdsDialog.
 */
class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRemoveAdsDialog();
    }
}
