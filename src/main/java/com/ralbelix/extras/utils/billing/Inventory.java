/*
 * Keeps SKU details and purchases in two raw-typed maps. Package code adds the entries, and
 * callers can fetch one purchase by its SKU or list the SKUs bought for an item type.
 */
package com.ralbelix.extras.utils.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    Map skuDetailsMap = new HashMap();
    Map purchaseMap = new HashMap();

    /* package */
    Inventory() {}

    public Purchase getPurchase(String productId) {
        return (Purchase) purchaseMap.get(productId);
    }

    /* package */
    List getPurchasedSkus(String itemType) {
        List result = new ArrayList();
        // The result follows HashMap iteration order, so the list order is not stable.
        for (Object oPc : purchaseMap.values()) {
            Purchase pc = (Purchase) oPc;
            if (pc.getItemType().equals(itemType)) {
                result.add(pc.getSku());
            }
        }
        return result;
    }

    /* package */
    void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.getProductId(), d);
    }

    /* package */
    void addPurchase(Purchase p) {
        // Purchases are keyed by SKU, so a second purchase with the same SKU replaces the first.
        purchaseMap.put(p.getSku(), p);
    }
}
