/*
 * Wraps one pid string, passed to the constructor and replaceable by the setter; no value is
 * checked.
 */
package com.zalrofen.moreshopping.bean.main;

public class PidBean {
    private String pid;

    public PidBean(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
