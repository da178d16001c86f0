/*
 * Callback contract: implementers receive one BillingResult for each call.
 */
package com.ralbelix.extras.utils.billing;

public interface BillingResultListener {
    public void onBillingResult(BillingResult result);
}
