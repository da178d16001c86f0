/*
 * Checks the ad banner on the main screen and the remove-ads purchase. InAppStore.owned sets what
 * the billing store reports as owned, and PurchaseStore keeps the purchase stored by the app.
 * MainActivity.adsDismissed records that the user closed the ad. Each test starts MainActivity
 * through AppDriver, which clears adsDismissed; buy drives the menu item and then the confirm
 * dialog. On start the store's answer overrides the stored flag in both directions.
 */
package com.ralbelix.workoutlog;

import static com.ralbelix.workoutlog.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.android.vending.billing.InAppStore;
import com.ralbelix.extras.utils.billing.PurchaseStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J23 ads on the main screen, J24 the remove-ads purchase. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void unpaidStore() {
        // The flag is static and outlives the test, so it is reset here to keep a paid store from
        // leaking into the next test.
        InAppStore.owned = false;
    }

    private static View ad(MainActivity main) {
        // The lookup goes through main_layout, so once the ad is removed from that layout the
        // result is null.
        return main.findViewById(R.id.main_layout).findViewById(R.id.adView);
    }

    private static boolean removeAdsOffered(MainActivity main) {
        return shadowOf(main).getOptionsMenu().findItem(R.id.menu_removeAds).isVisible();
    }

    /** Menu item, then the dialog's positive button; returns the purchase dialog. */
    private static AlertDialog buy(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_removeAds);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button starts the purchase, and idle runs the posted work so that its
        // result is in before the caller asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void adShownOnStartAndGoneAfterClose() {
        MainActivity main = main();
        View ad = ad(main);
        assertEquals(View.VISIBLE, ad.getVisibility());

        ad.findViewById(android.R.id.closeButton).performClick();
        assertTrue(MainActivity.adsDismissed);
        // Closing detaches the ad view from its parent instead of only hiding it, so neither
        // lookup finds it afterwards.
        assertNull(ad.getParent());
        assertNull(main.findViewById(R.id.adView));
    }

    @Test
    public void purchaseAgainstStoreEndsUnpaid() {
        MainActivity main = main();
        View ad = ad(main);
        AlertDialog dialog = buy(main);

        // not purchased: ignored, no billing error dialog, ads and the offer stay
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        // The latest dialog is still the confirm dialog, so no error dialog was opened when the
        // store owned nothing.
        assertFalse(PurchaseStore.isPurchased(main));
        assertFalse(MainActivity.adsDismissed);
        assertSame(ad, ad(main));
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(removeAdsOffered(main));
    }

    @Test
    public void paidPurchaseRemovesAdsForGood() {
        MainActivity main = main();
        assertNotNull(ad(main));
        // The store reports the item as owned before the purchase runs, so the purchase completes
        // and is stored.
        InAppStore.owned = true;
        buy(main);
        assertTrue(PurchaseStore.isPurchased(main));
        assertNull(ad(main));

        // A fresh start reads the stored purchase, so there is no ad and the menu hides the
        // remove-ads offer.
        MainActivity next = main();
        assertNull(ad(next));
        assertFalse(removeAdsOffered(next));
    }

    @Test
    public void storeDecidesOnStart() {
        // stored as bought, store owns nothing (refund): ads come back, the stored purchase goes
        PurchaseStore.setPurchased(RuntimeEnvironment.getApplication(), true);
        // On start the store owns nothing, so the stored flag is cleared and the ad and the offer
        // return.
        MainActivity main = main();
        assertNotNull(ad(main));
        assertFalse(PurchaseStore.isPurchased(main));
        assertTrue(removeAdsOffered(main));

        // store owns it, nothing stored: stored, ads removed
        InAppStore.owned = true;
        // A new start sees the store's ownership, stores it and drops the ad, with no purchase
        // flow.
        MainActivity next = main();
        assertTrue(PurchaseStore.isPurchased(next));
        assertNull(ad(next));
        assertFalse(removeAdsOffered(next));
    }
}
