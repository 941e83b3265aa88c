/*
 * Carries three strings together: phone, phoneCode and payPassword. Each is null until its setter
 * runs, and nothing here checks their format or length.
 */
package com.zalrofen.moreshopping.bean;

public class FindPayPasswordBean {
    private String phone;
    private String phoneCode;
    private String payPassword;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
