/*
 * Carries an address id and a buyer id, both as text; the id is a String here though
 * RequestAddAddressBean holds it as a long.
 */
package com.zalrofen.moreshopping.bean;

public class RequestDafaultAddressBean {
    private String id;
    private String buyerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }
}
