/*
 * Parses one SKU's JSON text into string fields and keeps the raw text for toString. Only the
 * product id has a public getter.
 */
package com.ralbelix.extras.utils.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String itemType;
    String json;
    String productId;
    String type;
    String price;
    String title;
    String description;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        // itemType comes from the caller, while type is read from the JSON itself.
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        // Malformed JSON throws JSONException out of the constructor; a missing key does not
        // throw, because optString substitutes a default.
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() { return productId; }
    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
