/*
 * A display row built from four strings: avatar, name, consult content and consult time. There is
 * no no-arg constructor, so every instance comes through the four-argument one. The time is
 * already text here, while ConsultHistoryResultBean.DataBean holds its time as a long, so building
 * a row from it needs formatting first.
 */
package com.zalrofen.moreshopping.bean;

public class ConsultHistoryBean {
    private String avatar;
    private String name;
    private String consultContent;
    private String consultTime;

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles. Keep the
     * order avatar, name, content, time.
     */
    public ConsultHistoryBean(String avatar, String name, String consultContent, String consultTime) {
        this.avatar = avatar;
        this.name = name;
        this.consultContent = consultContent;
        this.consultTime = consultTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConsultContent() {
        return consultContent;
    }

    public void setConsultContent(String consultContent) {
        this.consultContent = consultContent;
    }

    public String getConsultTime() {
        return consultTime;
    }

    public void setConsultTime(String consultTime) {
        this.consultTime = consultTime;
    }
}
