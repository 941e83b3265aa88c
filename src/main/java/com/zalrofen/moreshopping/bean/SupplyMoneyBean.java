/*
 * Holds an amount string, a pay password string and an int withdraw type as plain mutable fields
 * with getters and setters.
 */
package com.zalrofen.moreshopping.bean;

public class SupplyMoneyBean {
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String money; //兑换金额
    private String payPassword; //提现密码

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }
    /**
     * Declared after its accessors, which Java allows; it reads 0 until setWithdrawType is called.
     */
    private int withdrawType;  //兑换类型

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
