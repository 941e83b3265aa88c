/*
 * Pairs an old and a new pay password as plain strings; neither value is checked, compared or
 * changed in this class.
 */
package com.zalrofen.moreshopping.bean;

public class UpdatePayPasswordBean {
    private String oldPassword;
    private String newPassword;

    /**
     * Stores both values as given, so either may be null and the two may be equal.
     */
    public UpdatePayPasswordBean(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
