/*
 * Wraps a single apId string, set by the constructor and replaceable via setter, unchecked.
 */
package com.zalrofen.moreshopping.bean.main;

public class RequestBannerId {
    private String apId;
    public RequestBannerId(String id){
        this.apId=id;
    }
    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }
}
