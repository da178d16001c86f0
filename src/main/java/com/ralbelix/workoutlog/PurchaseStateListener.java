/*
 * Handles a purchase-state result for MainActivity, with the purchasing flag choosing what each
 * outcome changes. Each callback first hides the indeterminate progress indicator.
 */
package com.ralbelix.workoutlog;

import android.util.Log;

import com.ralbelix.extras.utils.billing.PurchaseListener;
import com.ralbelix.extras.utils.billing.PurchaseStore;

class PurchaseStateListener implements PurchaseListener {
    final MainActivity activity;
    private final boolean purchasing;

    PurchaseStateListener(MainActivity activity, boolean purchasing) {
        this.activity = activity;
        this.purchasing = purchasing;
    }

    @Override
    public void onPurchased() {
        activity.setProgressBarIndeterminateVisibility(false);
        Log.d(MainActivity.TAG, "Ads purchased!");
        // Only when purchasing is false is the purchase stored and the ads removed, but the menu
        // is rebuilt in both cases.
        if (!purchasing) {
            PurchaseStore.setPurchased(activity, true);
            activity.removeAds();
        }
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onNotPurchased() {
        activity.setProgressBarIndeterminateVisibility(false);
        // When purchasing is true, a not-purchased result clears the stored flag and starts the
        // ads.
        if (purchasing) {
            PurchaseStore.setPurchased(activity, false);
            activity.initAds();
        }
        activity.invalidateOptionsMenu();
        // Visibility is reapplied only after an ad view exists and an ad has loaded.
        if (activity.adView != null && activity.adLoaded) {
            activity.showAds(activity.adsVisible);
        }
    }

    @Override
    public void onError() {
        activity.setProgressBarIndeterminateVisibility(false);
        // An error starts the ads only when purchasing is false.
        if (!purchasing) {
            activity.initAds();
        }
    }
}
