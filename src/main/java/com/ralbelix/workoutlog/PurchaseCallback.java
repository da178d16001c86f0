/*
 * Receives the outcome of a purchase started by PurchaseClickListener and updates that listener's
 * MainActivity. On success it sets the dismissal flag, stores the purchase, removes the ads and
 * rebuilds the options menu. On error it hides the ads, shows the billing error dialog and reports
 * the failure to analytics.
 */
package com.ralbelix.workoutlog;

import com.ralbelix.extras.utils.DialogHelper;
import com.ralbelix.extras.utils.billing.PurchaseListener;
import com.ralbelix.extras.utils.billing.PurchaseStore;

class PurchaseCallback implements PurchaseListener {
    final PurchaseClickListener parent;

    PurchaseCallback(PurchaseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPurchased() {
        MainActivity.adsDismissed = true;
        PurchaseStore.setPurchased(parent.activity, true);
        parent.activity.removeAds();
        parent.activity.invalidateOptionsMenu();
    }

    /**
     * A purchase that does not complete leaves ads, the stored flag and the menu unchanged.
     */
    @Override
    public void onNotPurchased() {
        //ignore
    }

    @Override
    public void onError() {
        parent.activity.showAds(false);
        DialogHelper.showMessage(parent.activity, parent.activity.getString(R.string.billing_error_message),
                parent.activity.getString(R.string.billing_error_title));
        com.google.analytics.tracking.android.EasyTracker.getTracker().sendException("Failed to start purchase!", false);
    }
}
