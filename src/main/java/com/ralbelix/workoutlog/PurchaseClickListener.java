/*
 * On a dialog button click it starts the in-app purchase for MainActivity, handing a
 * PurchaseCallback the result.
 */
package com.ralbelix.workoutlog;

import android.content.DialogInterface;

import com.ralbelix.extras.utils.DialogHelper;

class PurchaseClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    PurchaseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Billing that is not ready is turned into an exception, so it follows the same error
            // path as a failing purchase call.
            if (!activity.billingHelper.isBillingReady()) {
                throw new Exception("Billing is not set up!");
            }
            activity.billingHelper.purchase(activity, new PurchaseCallback(this));
        } catch (Exception ex) {
            // On any failure the ads are hidden, a billing error dialog appears and the exception
            // goes to analytics.
            activity.showAds(false);
            DialogHelper.showMessage(activity, activity.getString(R.string.billing_error_message),
                    activity.getString(R.string.billing_error_title));
            com.google.analytics.tracking.android.EasyTracker.getTracker().sendException("Could not purchase item!", ex, false);
        }
    }
}
