/*
 * Stores a tab's fragment class, title text and icon int, all set by the constructor and
 * replaceable by setters; each getter returns the stored value as is.
 */
package com.zalrofen.moreshopping.bean;

/**
 * A bottom tab of the main screen: its fragment, title and icon.
 */
public class Tab {
    /**
     * Holds the fragment's Class object, not an instance, so no fragment is created by this class.
     */
    private Class<?> fragment;
    private String title;
    private int icon;

    public Tab(Class<?> fragment, String title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    public void setFragment(Class<?> fragment) {
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
