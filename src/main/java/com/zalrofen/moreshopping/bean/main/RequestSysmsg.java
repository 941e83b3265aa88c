/*
 * Holds message list paging, sort and type values; limit and page read 0 and the strings stay null
 * until set.
 */
package com.zalrofen.moreshopping.bean.main;

public class RequestSysmsg {
    private int limit;
    private int page;
    private String order;
    private String sidx;
    /**
     * Kept as a string; nothing here checks it against a set of known types.
     */
    private String messageType;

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

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getSidx() {
        return sidx;
    }

    public void setSidx(String sidx) {
        this.sidx = sidx;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
