/*
 * Holds the result of a login: two separate identifiers, a phone, a nickname, a head image url and
 * a pay-password flag. Both identifiers are Strings kept apart, so code that needs one must not
 * read the other.
 */
package com.zalrofen.moreshopping.bean;

public class LoginBean {
    private String id;
    private String imUserId;
    private String phone;
    private String nickname;
    private String headimgurl;
    /**
     * A primitive boolean, so a missing value reads false. Following bean naming for boolean
     * fields, the getter is isSetPayPwd and the setter is setSetPayPwd.
     */
    private boolean setPayPwd;//是否设置了支付密码

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public boolean isSetPayPwd() {
        return setPayPwd;
    }

    public void setSetPayPwd(boolean setPayPwd) {
        this.setPayPwd = setPayPwd;
    }
}
