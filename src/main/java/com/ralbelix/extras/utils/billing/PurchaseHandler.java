/*
 * Callback contract that receives a billing result together with the current Inventory.
 */
package com.ralbelix.extras.utils.billing;

public interface PurchaseHandler {

    public void handle(BillingResult result, Inventory inventory);
}
