/*
 * Holds imUserId, shop name and shop logo strings; with no constructor, all stay null until set by
 * setters.
 */
package com.zalrofen.moreshopping.bean.main;

public class StoreServiceInfoBean {
    private String imUserId;
    private String shopName;
    private String shopLogo;

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }
}
