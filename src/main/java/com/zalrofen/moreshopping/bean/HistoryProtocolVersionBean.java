/*
 * Holds an id, a title and a version number. The id and version number are boxed Integers, so they
 * can be null when absent. Compare them with equals, because == on Integer objects is reliable
 * only inside the cached range -128 to 127.
 */
package com.zalrofen.moreshopping.bean;

public class HistoryProtocolVersionBean {
    private Integer id;
    private String title;
    private Integer versionNo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
