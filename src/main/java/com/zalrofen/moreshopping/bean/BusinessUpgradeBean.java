/*
 * Builds one request object. The top level holds the buyer and seller identity, an address in four
 * parts and the rank and seller fields. A nested ShopApplySourceBean holds the company, contact
 * and document fields. Every value is a String, so callers convert numbers themselves before
 * setting them. The nested object is not created automatically: callers build it, fill it and
 * attach it with setShopApplySource before the request is sent.
 */
package com.zalrofen.moreshopping.bean;

/**
 * Request body of the seller apply / improve / upgrade calls.
 */
public class BusinessUpgradeBean {
    /**
     * This is a String, while AddressBean.DataBean.buyerId is a long, so copying across needs a
     * conversion: 42L becomes "42" through String.valueOf.
     */
    private String buyerId;
    private String sellerName;
    private String province;
    private String city;
    private String area;
    private String agentAddr;
    /**
     * rankId and rankName are stored separately, and setting one never updates the other, so
     * callers must keep them matched.
     */
    private String rankId;
    private String rankName;
    private String isSeller;
    /**
     * Null until setShopApplySource runs, so a request built without it carries no company or
     * document data.
     */
    private ShopApplySourceBean shopApplySource;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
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

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getIsSeller() {
        return isSeller;
    }

    public void setIsSeller(String isSeller) {
        this.isSeller = isSeller;
    }

    /**
     * Returns the attached instance itself, so edits made through it change this request.
     */
    public ShopApplySourceBean getShopApplySource() {
        return shopApplySource;
    }

    public void setShopApplySource(ShopApplySourceBean shopApplySource) {
        this.shopApplySource = shopApplySource;
    }

    /**
     * Company, contact and document fields of the request. All are Strings, and none is checked or
     * trimmed here.
     */
    public static class ShopApplySourceBean {
        private String companyName;
        private String companyPhone;
        private String contactsName;
        private String contactsPhone;
        private String mailbox;
        /**
         * Three separately numbered fields rather than a list, so adding a fourth means adding a
         * new field with its getter and setter.
         */
        private String contactsCardElectronic1;
        private String contactsCardElectronic2;
        private String contactsCardElectronic3;
        /**
         * The licence type is free text here. Nothing in this class limits it to set values or
         * links it to the other document fields.
         */
        private String businessLicenceType;
        /**
         * Each of these document fields stores whatever string the caller sets and passes it
         * through unchanged.
         */
        private String businessLicenceNumberElectronic;
        private String otherCertificates;
        private String organizationCodeElectronic;
        private String taxRegistrationCertificateElectronic;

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

        public String getContactsCardElectronic1() {
            return contactsCardElectronic1;
        }

        public void setContactsCardElectronic1(String contactsCardElectronic1) {
            this.contactsCardElectronic1 = contactsCardElectronic1;
        }

        public String getContactsCardElectronic2() {
            return contactsCardElectronic2;
        }

        public void setContactsCardElectronic2(String contactsCardElectronic2) {
            this.contactsCardElectronic2 = contactsCardElectronic2;
        }

        public String getContactsCardElectronic3() {
            return contactsCardElectronic3;
        }

        public void setContactsCardElectronic3(String contactsCardElectronic3) {
            this.contactsCardElectronic3 = contactsCardElectronic3;
        }

        public String getBusinessLicenceType() {
            return businessLicenceType;
        }

        public void setBusinessLicenceType(String businessLicenceType) {
            this.businessLicenceType = businessLicenceType;
        }

        public String getBusinessLicenceNumberElectronic() {
            return businessLicenceNumberElectronic;
        }

        public void setBusinessLicenceNumberElectronic(String businessLicenceNumberElectronic) {
            this.businessLicenceNumberElectronic = businessLicenceNumberElectronic;
        }

        public String getOtherCertificates() {
            return otherCertificates;
        }

        public void setOtherCertificates(String otherCertificates) {
            this.otherCertificates = otherCertificates;
        }

        public String getOrganizationCodeElectronic() {
            return organizationCodeElectronic;
        }

        public void setOrganizationCodeElectronic(String organizationCodeElectronic) {
            this.organizationCodeElectronic = organizationCodeElectronic;
        }

        public String getTaxRegistrationCertificateElectronic() {
            return taxRegistrationCertificateElectronic;
        }

        public void setTaxRegistrationCertificateElectronic(String taxRegistrationCertificateElectronic) {
            this.taxRegistrationCertificateElectronic = taxRegistrationCertificateElectronic;
        }
    }
}
