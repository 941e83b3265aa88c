/*
 * Carries one shop's order summary: item count, goods total, shipping amount, a message, the shop
 * id and an order type. The only constructor takes all six, and the setters then change single
 * values; nothing combines goods total and shipping.
 */
package com.zalrofen.moreshopping.bean;

public class ShopTotalBean {

    public Long getShopId;
    private int goodCount;
    private double totalPrice;
    private double shippingMoney;
    private  String msg;

    private String orderType;

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    /**
     * The private field that getShopId and setShopId read and write, declared after its accessors,
     * which Java allows.
     */
    private Long shopId;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every instance must be built with all six values; totalPrice and shippingMoney are stored
     * separately, so 100.0 and 8.0 stay 100.0 and 8.0, not 108.0.
     */
    public ShopTotalBean(int goodCount, double totalPrice,double shippingMoney , String msg ,Long shopId,String orderType) {
        this.goodCount = goodCount;
        this.totalPrice = totalPrice;
        this.shippingMoney = shippingMoney;
        this.msg = msg;
        this.shopId = shopId;
        this.orderType = orderType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }


    public double getShippingMoney() {
        return shippingMoney;
    }

    public void setShippingMoney(double shippingMoney) {
        this.shippingMoney = shippingMoney;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
