/*
 * Pairs one history text with a show-delete flag; the only constructor sets the text, so the flag
 * starts false until setShowDel is called.
 */
package com.zalrofen.moreshopping.bean;

public class SearchHistoryBean {

    private String textHistory;
    private boolean isShowDel;

    public SearchHistoryBean(String textHistory) {
        this.textHistory = textHistory;
    }

    public String getTextHistory() {
        return textHistory;
    }

    public void setTextHistory(String textHistory) {
        this.textHistory = textHistory;
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }
}
