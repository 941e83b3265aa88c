/*
 * Plain data holder for one advertisement banner entry, covering its ids, title, link, image,
 * order, click count, background and display fields. Every field is read and written through its
 * own getter and setter with no checks.
 */
package com.zalrofen.moreshopping.bean;

public class BannerAdvinceBean {

    private int advId;
    private int apId;
    private String advTitle;
    private String advUrl;
    private String advImage;
    /**
     * slideSort and clickNum are strings, so sorting or counting by them needs parsing first.
     */
    private String slideSort;
    private String clickNum;
    private String background;
    private String apname;
    private String apdisplay;
    /**
     * Long rather than long, so a missing shop id stays null, while advId and apId are primitive
     * ints that default to 0.
     */
    private Long shopId;

    public int getAdvId() {
        return advId;
    }

    public void setAdvId(int advId) {
        this.advId = advId;
    }

    public int getApId() {
        return apId;
    }

    public void setApId(int apId) {
        this.apId = apId;
    }

    public String getAdvTitle() {
        return advTitle;
    }

    public void setAdvTitle(String advTitle) {
        this.advTitle = advTitle;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public String getAdvImage() {
        return advImage;
    }

    public void setAdvImage(String advImage) {
        this.advImage = advImage;
    }

    public String getSlideSort() {
        return slideSort;
    }

    public void setSlideSort(String slideSort) {
        this.slideSort = slideSort;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getApname() {
        return apname;
    }

    public void setApname(String apname) {
        this.apname = apname;
    }

    public String getApdisplay() {
        return apdisplay;
    }

    public void setApdisplay(String apdisplay) {
        this.apdisplay = apdisplay;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }
}
