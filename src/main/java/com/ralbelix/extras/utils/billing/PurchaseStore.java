package com.ralbelix.extras.utils.billing;

import android.content.Context;

/**
 * Remembers the ad-removal purchase. Own file, so no default preference key (graph keys are
 * record type names) can set it.
 */
public class PurchaseStore {
    private static final String PREFS = "billing";
    private static final String KEY_PURCHASED = "purchased";

    public static void setPurchased(Context context, boolean purchased) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PURCHASED, purchased).commit();
    }

    public static boolean isPurchased(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PURCHASED, false);
    }
}
