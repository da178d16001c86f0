/*
 * Keeps a caller-given item type and the productId read from purchase JSON; the constructor throws
 * JSONException when the JSON is malformed or has no productId.
 */
package com.ralbelix.extras.utils.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    String itemType;
    String sku;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        this.itemType = itemType;
        sku = new JSONObject(jsonPurchaseInfo).getString("productId");
    }

    public String getItemType() { return itemType; }
    public String getSku() { return sku; }
}
