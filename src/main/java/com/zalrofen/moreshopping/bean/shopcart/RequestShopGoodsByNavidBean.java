/*
 * Carries one page request for a shop's goods, narrowed by navId. All four values are given to the
 * constructor and can later be changed through setters.
 */
package com.zalrofen.moreshopping.bean.shopcart;

public class RequestShopGoodsByNavidBean {
    private Long shopId;
    private String navId;//null 为全部
    private int page;
    private int limit;

    /**
     * There are no range checks, so a zero or negative page or limit is stored just as given, and
     * there is no no-argument constructor.
     */
    public RequestShopGoodsByNavidBean(Long shopId, String navId, int page, int limit) {
        this.shopId = shopId;
        this.navId = navId;
        this.page = page;
        this.limit = limit;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getNavId() {
        return navId;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
