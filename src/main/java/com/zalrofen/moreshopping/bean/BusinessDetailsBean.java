/*
 * Pairs one title string with one content string. The constructor sets both, and either setter can
 * replace one later.
 */
package com.zalrofen.moreshopping.bean;

/**
 * A label/value row of the seller details screen.
 */
public class BusinessDetailsBean {
    private String title;
    private String content;

    public BusinessDetailsBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
