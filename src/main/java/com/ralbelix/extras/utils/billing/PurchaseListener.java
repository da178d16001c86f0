package com.ralbelix.extras.utils.billing;

/**
 * Told whether the product is owned after the start-up query or a purchase.
 */
public interface PurchaseListener {
    public void onPurchased();
    public void onNotPurchased();
    public void onError();
}
