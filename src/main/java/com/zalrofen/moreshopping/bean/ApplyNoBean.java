/*
 * Plain data holder pairing an order number with a shop sales value, both kept as strings.
 */
package com.zalrofen.moreshopping.bean;

public class ApplyNoBean {

    private String orderNo;
    private String shopSales;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getShopSales() {
        return shopSales;
    }

    public void setShopSales(String shopSales) {
        this.shopSales = shopSales;
    }
}
