/*
 * Holds a type string, an amount and a pay password. The amount is a long, so it holds only whole
 * numbers: a value such as 12.5 cannot be stored without first being scaled or truncated by the
 * caller.
 */
package com.zalrofen.moreshopping.bean;

public class DepositMoneyBean {
    private String type;
    private long money;
    private String payPassword;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
