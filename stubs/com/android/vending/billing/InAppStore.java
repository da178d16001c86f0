// Stand-in for the app store's in-app billing service: owns nothing; every purchase ends cancelled, never paid.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class InAppStore {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ERROR = 6;
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    // False: nothing is owned. Only tests set it true, to play a store where every product is bought.
    public static boolean owned;

    public int isBillingSupported(String type) {
        return RESULT_OK;
    }

    public String getSkuDetails(String type, String sku) {
        return "{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\"}";
    }

    public List<String> getPurchases(String type, String sku) {
        List<String> list = new ArrayList<String>();
        if (owned) {
            list.add("{\"productId\":\"" + sku + "\",\"purchaseState\":0}");
        }
        return list;
    }

    // The purchase screen: fills data as the store's result and returns the activity result code.
    public int buy(String type, String sku, Intent data) {
        if (!owned) {
            return Activity.RESULT_CANCELED;
        }
        data.putExtra(RESPONSE_CODE, RESULT_OK);
        data.putExtra(PURCHASE_DATA, getPurchases(type, sku).get(0));
        return Activity.RESULT_OK;
    }
}
