/*
 * Mutable pairing of a type title with an integer sort value; the constructor sets both, and
 * setters can change either later without any checks.
 */
package com.zalrofen.moreshopping.bean;

public class TypeSortBean {
    private String typeTitle;
    private int sort;
    public TypeSortBean(String title,int sort){
        this.typeTitle=title;
        this.sort=sort;
    }
    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
