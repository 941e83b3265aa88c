/*
 * Holds a pair of text values, left and right, with no parsing; both stay null until set.
 */
package com.zalrofen.moreshopping.bean;

public class MyPerformanceBean {
    private String left;
    private String right;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }
}
