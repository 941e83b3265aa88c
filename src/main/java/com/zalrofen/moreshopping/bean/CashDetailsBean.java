/*
 * Holds one record of a status, an amount, a balance type, a real name, a mobile number, an
 * account, a refusal reason and a request time. The status, amount and time are boxed, so each is
 * null when absent.
 */
package com.zalrofen.moreshopping.bean;

public class CashDetailsBean {
    /**
     * Boxed, so switching on getStatus() unboxes it and throws NullPointerException when the value
     * is null.
     */
    private Integer status;//0-4
    /**
     * A Double, so round it before display, because binary floating point cannot hold most decimal
     * amounts exactly.
     */
    private Double cash;
    /**
     * The type is text, so compare it as a string, not as a number.
     */
    private String balanceType;//0 1 2
    private String realname;
    private String mobile;
    private String balanceAccount;
    private String refuseReason;
    /**
     * A Long, so check for null before passing it to new java.util.Date(long) or doing arithmetic
     * with it.
     */
    private Long askForDate;//申请时间，毫秒

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Double getCash() {
        return cash;
    }

    public void setCash(Double cash) {
        this.cash = cash;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBalanceAccount() {
        return balanceAccount;
    }

    public void setBalanceAccount(String balanceAccount) {
        this.balanceAccount = balanceAccount;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public Long getAskForDate() {
        return askForDate;
    }

    public void setAskForDate(Long askForDate) {
        this.askForDate = askForDate;
    }
}
