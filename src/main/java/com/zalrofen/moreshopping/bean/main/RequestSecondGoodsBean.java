/*
 * Holds paging values plus a category id and a sale area for a goods list request.
 */
package com.zalrofen.moreshopping.bean.main;

public class RequestSecondGoodsBean {
    private int limit;
    private int page;
    /**
     * Boxed Long, so it stays null until set, unlike limit and page, which start at 0.
     */
    private Long categoryId;
    private String saleArea;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getSaleArea() {
        return saleArea;
    }

    public void setSaleArea(String saleArea) {
        this.saleArea = saleArea;
    }
}
