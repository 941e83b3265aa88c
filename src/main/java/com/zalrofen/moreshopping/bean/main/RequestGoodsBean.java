/*
 * Holds paging values limit and page as ints; both read 0 until set, and nothing here rejects zero
 * or negative values.
 */
package com.zalrofen.moreshopping.bean.main;

public class RequestGoodsBean {
    private int limit;
    private int page;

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
}
