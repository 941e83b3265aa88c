/*
 * Holds a banner's image path, a href string and a shop id, all null until set.
 */
package com.zalrofen.moreshopping.bean.main;

public class StorBannerBean {
    private String imgPath;
    private String href;//商品id
    /**
     * Boxed Long, so a banner with no shop keeps null here, and unboxing that into a long throws.
     */
    private Long shopId;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }
}
