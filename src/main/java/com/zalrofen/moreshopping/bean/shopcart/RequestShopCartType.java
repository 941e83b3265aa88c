/*
 * Holds a single sale-area string behind a plain getter and setter.
 */
package com.zalrofen.moreshopping.bean.shopcart;

public class RequestShopCartType {
    private String saleArea;

    public String getSaleArea() {
        return saleArea;
    }

    public void setSaleArea(String saleArea) {
        this.saleArea = saleArea;
    }
}
