/*
 * Holds a phone number and password given together to the only constructor, so no instance exists
 * without both arguments; setters can replace either afterwards.
 */
package com.zalrofen.moreshopping.bean;

public class RequestLoginBean {
    private String phone;
    private String password;

    public RequestLoginBean(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
