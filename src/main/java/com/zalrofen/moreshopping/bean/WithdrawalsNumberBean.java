/*
 * Holds a total and a remainder as strings, both null until set; nothing here ties remainder to
 * total.
 */
package com.zalrofen.moreshopping.bean;

public class WithdrawalsNumberBean {
    private String total;
    private String remainder;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRemainder() {
        return remainder;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }
}
