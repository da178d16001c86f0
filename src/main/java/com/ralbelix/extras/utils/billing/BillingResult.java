/*
 * Wraps one InAppStore response code; success means exactly RESULT_OK, and any other code, a user
 * cancel included, counts as failure.
 */
package com.ralbelix.extras.utils.billing;

import com.android.vending.billing.InAppStore;

/**
 * A store response code.
 */
public class BillingResult {
    private final int response;

    BillingResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() { return response == InAppStore.RESULT_OK; }
    public int getResponse() { return response; }
}
