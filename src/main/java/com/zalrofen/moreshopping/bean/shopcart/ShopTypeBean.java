/*
 * Pairs a numeric navId with its display title; the primitive navId reads 0 until set.
 */
package com.zalrofen.moreshopping.bean.shopcart;

public class ShopTypeBean {
    private long navId;
    private String navTitle;

    public long getNavId() {
        return navId;
    }

    public void setNavId(long navId) {
        this.navId = navId;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }
}
