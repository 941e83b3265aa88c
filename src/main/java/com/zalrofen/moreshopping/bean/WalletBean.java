/*
 * Holds a wallet's balance as a double and its point and coin values as strings.
 */
package com.zalrofen.moreshopping.bean;

public class WalletBean {
    private double balance;//余额
    /**
     * Point and coin are strings, so any arithmetic on them needs parsing first, while balance is
     * already numeric and reads 0.0 when unset.
     */
    private String point;//积分
    private String coin;//金币

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
