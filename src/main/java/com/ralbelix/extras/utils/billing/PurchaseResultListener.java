/*
 * Callback contract that receives a billing result together with a Purchase object.
 */
package com.ralbelix.extras.utils.billing;

public interface PurchaseResultListener {
    public void onPurchaseResult(BillingResult result, Purchase purchase);
}
