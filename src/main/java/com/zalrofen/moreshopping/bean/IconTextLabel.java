/*
 * A small mutable label that pairs an int icon with a title, plus a second int rightPictrue. Each
 * constructor sets a different subset of these, and the rest stay at Java defaults.
 */
package com.zalrofen.moreshopping.bean;

/**
 * 功能描述： 有icon和文字组合的标签需要
 **/


public class IconTextLabel {
    private int icon;
    private String title;
    private int rightPictrue;

    public IconTextLabel() {
    }

    public IconTextLabel(String title) {
        this.title = title;
    }

    public IconTextLabel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * Chosen over the (int, String) constructor when the second argument is an int; title stays
     * null here.
     */
    public IconTextLabel(int icon, int rightPictrue) {
        this.icon = icon;
        this.rightPictrue = rightPictrue;
    }

    public int getRightPictrue() {
        return rightPictrue;
    }

    public void setRightPictrue(int rightPictrue) {
        this.rightPictrue = rightPictrue;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
