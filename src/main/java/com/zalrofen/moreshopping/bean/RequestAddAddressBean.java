/*
 * Carries one address: the record id, the buyer id, the receiver's name and phone, a four-part
 * address and the default flag, all set through plain accessors.
 */
package com.zalrofen.moreshopping.bean;

public class RequestAddAddressBean {
    /**
     * Primitive long, so a record that was never given an id reads as 0.
     */
    private long id;
    private String buyerId;
    private String trueName;
    private String mobPhone;
    /**
     * Same four-part layout as MyBusinessBean.DataBean, so values can be copied field by field.
     */
    private String province;
    private String city;
    private String area;
    private String agentAddr;
    /**
     * Text flag, so callers test it with "1".equals(getIsDefault()); null or any other text does
     * not match.
     */
    private String isDefault;//1 默认地址

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMobPhone() {
        return mobPhone;
    }

    public void setMobPhone(String mobPhone) {
        this.mobPhone = mobPhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAgentAddr() {
        return agentAddr;
    }

    public void setAgentAddr(String agentAddr) {
        this.agentAddr = agentAddr;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
