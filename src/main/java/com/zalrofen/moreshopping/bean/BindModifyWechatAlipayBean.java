package com.zalrofen.moreshopping.bean;

/**
 * Holds two account strings, one per platform. Each may hold the "-1" marker rather than an
 * account, so compare against "-1" as text before showing it.
 */
public class BindModifyWechatAlipayBean {
    private String wxAccount;//-1 未绑定
    private String aliAccount;//-1 未绑定

    public String getWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }
}
