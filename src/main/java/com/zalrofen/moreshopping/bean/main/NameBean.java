/*
 * Wraps a single name string, which stays null until setName is called.
 */
package com.zalrofen.moreshopping.bean.main;

public class NameBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
