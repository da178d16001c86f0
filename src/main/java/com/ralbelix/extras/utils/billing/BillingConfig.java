package com.ralbelix.extras.utils.billing;

import android.content.Context;

/**
 * The store key, the product to buy and the request code of the purchase result.
 */
public interface BillingConfig {
    public String getDecodedValue(Context context);
    public String getProductId();
    public int getRequestCode();
}
