/*
 * Holds an audit status, a content text and a creation time. The status is text, so compare it as
 * a string ("0".equals(aduitStatus)). The time is a primitive long that reads 0 when unset.
 */
package com.zalrofen.moreshopping.bean;

public class ExamineBean {
    private String aduitStatus;//0 审核中 1 未通过
    private String content;
    private long createTime;

    public String getAduitStatus() {
        return aduitStatus;
    }

    public void setAduitStatus(String aduitStatus) {
        this.aduitStatus = aduitStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
