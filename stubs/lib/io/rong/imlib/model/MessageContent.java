// Stand-in for RongCloud IM (io.rong), written from this app's callers.
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;

    /**
     * The sender, attached when RongIM.setMessageAttachedUserInfo(true) is on.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
