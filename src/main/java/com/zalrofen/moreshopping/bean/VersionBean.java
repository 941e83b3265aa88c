/*
 * Holds an Android version number, info text and download url, all as strings with no parsing.
 */
package com.zalrofen.moreshopping.bean;

public class VersionBean {
    /**
     * Kept as text, so comparing two versions with compareTo is textual: "10" sorts before "9".
     */
    private String androidVersionNo;
    private String androidInfo;
    private String androidUrl;

    public String getAndroidVersionNo() {
        return androidVersionNo;
    }

    public void setAndroidVersionNo(String androidVersionNo) {
        this.androidVersionNo = androidVersionNo;
    }

    public String getAndroidInfo() {
        return androidInfo;
    }

    public void setAndroidInfo(String androidInfo) {
        this.androidInfo = androidInfo;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }
}
