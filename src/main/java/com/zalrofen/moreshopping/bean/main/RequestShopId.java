/*
 * Wraps a shop id as a primitive long, so it can never be null, and the only constructor needs a
 * value.
 */
package com.zalrofen.moreshopping.bean.main;

public class RequestShopId {
    private long shopId;

    public RequestShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
