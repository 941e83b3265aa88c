/*
 * Plain holder for a seller's details. It holds an order number, seller and company names, company
 * and contact phones, a contact name, a mailbox and an address in four parts. Every field is a
 * String that stays null until its setter runs.
 */
package com.zalrofen.moreshopping.bean;

public class BusinessDetailsResultBean {
    private String orderNo;
    private String sellerName;
    private String companyName;
    /**
     * The phone fields are Strings, so leading zeros and a leading '+' are kept exactly as given.
     */
    private String companyPhone;
    private String contactsName;
    private String contactsPhone;
    private String mailbox;
    /**
     * Province, city, area and agentAddr use the same names and types as in AddressBean.DataBean,
     * so an address can be copied between the two field by field.
     */
    private String province;
    private String city;
    private String area;
    private String agentAddr;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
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
}
