/*
 * Drives an InAppStore for one configured product. startSetup checks billing support;
 * onBillingResult then loads the product's details and any existing purchases into an Inventory,
 * and posts a PurchaseRunnable built from this service, the result and the inventory to the main
 * looper. handle reports error, purchased or not purchased to the setup listener. purchase buys
 * the product and sends the store's answer through handleActivityResult, which builds a
 * BillingResult and a Purchase for onPurchaseResult. startSetup must run before purchase, because
 * it creates the store.
 */
package com.ralbelix.extras.utils.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppStore;

import org.json.JSONException;

/**
 * Talks to the store: the start-up inventory query and the purchase of the configured product.
 * Results reach the listeners on the main thread.
 */
public class BillingService implements BillingResultListener, PurchaseHandler, PurchaseResultListener {
    /**
     * Item type string passed to every store call.
     */
    static final String ITEM_TYPE_INAPP = "inapp";

    private final Context context;
    private final BillingConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InAppStore store;
    private boolean ready;
    private PurchaseListener setupListener;
    private PurchaseListener purchaseListener;

    public BillingService(Context context, BillingConfig config) {
        // Keeps the application context, so the service does not hold on to a caller's activity.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public void startSetup(PurchaseListener listener) {
        setupListener = listener;
        store = new InAppStore();
        // The support check is answered inside startSetup, but the listener is only called later
        // through the posted runnable.
        onBillingResult(new BillingResult(store.isBillingSupported(ITEM_TYPE_INAPP)));
    }

    @Override
    public void onBillingResult(BillingResult result) {
        // ready follows the support check alone; a later JSON failure changes only the result that
        // is posted.
        ready = result.isSuccess();
        // Even when billing is unsupported, an empty inventory is posted, so handle still receives
        // the failure result.
        Inventory inventory = new Inventory();
        if (ready) {
            try {
                String sku = config.getProductId();
                inventory.addSkuDetails(new SkuDetails(ITEM_TYPE_INAPP, store.getSkuDetails(ITEM_TYPE_INAPP, sku)));
                for (String json : store.getPurchases(ITEM_TYPE_INAPP, sku)) {
                    inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, json));
                }
            } catch (JSONException e) {
                // Malformed JSON turns the result into RESULT_ERROR, so handle reports onError;
                // the partly filled inventory is still posted.
                result = new BillingResult(InAppStore.RESULT_ERROR);
            }
        }
        // Handler.post always queues, so setupListener runs on the main thread after this method
        // returns.
        handler.post(new PurchaseRunnable(this, this, result, inventory));
    }

    @Override
    public void handle(BillingResult result, Inventory inventory) {
        if (!result.isSuccess()) {
            setupListener.onError();
        } else if (inventory.getPurchase(config.getProductId()) != null) {
            setupListener.onPurchased();
        } else {
            setupListener.onNotPurchased();
        }
    }

    public boolean isBillingReady() {
        return ready;
    }

    /**
     * The listener must be set first, because the answer reaches onPurchaseResult before buy's
     * caller regains control.
     */
    public void purchase(Activity activity, PurchaseListener listener) throws Exception {
        purchaseListener = listener;
        // The stand-in store answers at once instead of through the activity's result.
        Intent data = new Intent();
        // buy's return value serves as the result code and data as the result intent, under the
        // configured request code, so handleActivityResult always processes them.
        handleActivityResult(config.getRequestCode(), store.buy(ITEM_TYPE_INAPP, config.getProductId(), data), data);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left to the caller, which sees false.
        if (requestCode != config.getRequestCode()) {
            return false;
        }
        // An activity cancel maps to RESULT_USER_CANCELED; otherwise the RESPONSE_CODE extra is
        // used, and a missing extra counts as RESULT_ERROR.
        BillingResult result = new BillingResult(resultCode == Activity.RESULT_CANCELED ? InAppStore.RESULT_USER_CANCELED
                : data.getIntExtra(InAppStore.RESPONSE_CODE, InAppStore.RESULT_ERROR));
        Purchase purchase = null;
        if (result.isSuccess()) {
            try {
                // PURCHASE_DATA is parsed only for a successful response.
                purchase = new Purchase(ITEM_TYPE_INAPP, data.getStringExtra(InAppStore.PURCHASE_DATA));
            } catch (JSONException e) {
                result = new BillingResult(InAppStore.RESULT_ERROR);
            }
        }
        onPurchaseResult(result, purchase);
        return true;
    }

    @Override
    public void onPurchaseResult(BillingResult result, Purchase purchase) {
        // A user cancel is not an error: it fails here, has no purchase, and so ends in
        // onNotPurchased.
        if (!result.isSuccess() && result.getResponse() != InAppStore.RESULT_USER_CANCELED) {
            purchaseListener.onError();
        } else if (purchase != null && purchase.getSku().equals(config.getProductId())) {
            purchaseListener.onPurchased();
        } else {
            purchaseListener.onNotPurchased();
        }
    }

    public void dispose() {
        // Drops any queued setup runnable, so the setup listener is not called after dispose.
        handler.removeCallbacksAndMessages(null);
        store = null;
        ready = false;
    }
}
