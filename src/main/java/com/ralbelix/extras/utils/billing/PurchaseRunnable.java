/*
 * Packs a handler and its two arguments into a Runnable, and run() passes the stored result and
 * inventory to that handler.
 */
package com.ralbelix.extras.utils.billing;

class PurchaseRunnable implements Runnable {
    private final PurchaseHandler handler;
    private final BillingResult result;
    private final Inventory inventory;
    final BillingService host;

    PurchaseRunnable(BillingService host, PurchaseHandler handler, BillingResult result, Inventory inventory) {
        this.host = host;
        this.handler = handler;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        // The handler runs on whichever thread executes this Runnable; nothing here switches
        // threads.
        handler.handle(result, inventory);
    }
}
