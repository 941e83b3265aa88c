/*
 * Holds a single url string, which stays null until setUrl is called because no constructor sets
 * it.
 */
package com.zalrofen.moreshopping.bean;

public class UploadImgBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
