/*
 * Groups a store's icon string, title, goods-count text and a list of image strings as mutable
 * fields with getters and setters. There is no constructor, so every field starts null, and the
 * list getter returns the stored reference itself.
 */
package com.zalrofen.moreshopping.bean;

import java.util.List;

public class SearchStoreBean {

    private String storeIconUrl;
    private String storeTitle;
    /**
     * Held as a String, so it is shown as given and is never parsed or counted here.
     */
    private String storeGoodsNum;
    private List<String> imgList;


    public String getStoreIconUrl() {
        return storeIconUrl;
    }

    public void setStoreIconUrl(String storeIconUrl) {
        this.storeIconUrl = storeIconUrl;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    public String getStoreGoodsNum() {
        return storeGoodsNum;
    }

    public void setStoreGoodsNum(String storeGoodsNum) {
        this.storeGoodsNum = storeGoodsNum;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Stores the caller's list reference without copying; later changes to that list are visible
     * through getImgList.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
