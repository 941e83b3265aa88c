/*
 * Holds a user's id, nickname, avatar url string, seller status and rank id; with no constructor,
 * each starts null and setters store values as given.
 */
package com.zalrofen.moreshopping.bean;

public class UserInformationBean {
    private String buyerId;
    private String nickname;
    private String headimgurl;
    /**
     * A string, not a number, so comparing it to a status code needs string equality.
     */
    private String sellerStatus;//0-5
    /**
     * Boxed Integer, so it stays null when never set, and unboxing that null into an int throws.
     */
    private Integer rankId;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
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

    public String getSellerStatus() {
        return sellerStatus;
    }

    public void setSellerStatus(String sellerStatus) {
        this.sellerStatus = sellerStatus;
    }

    public Integer getRankId() {
        return rankId;
    }

    public void setRankId(Integer rankId) {
        this.rankId = rankId;
    }
}
