/*
 * Pairs a company name with an express number. Both are Strings, null until set, and there is no
 * constructor that takes them, so both setters are needed.
 */
package com.zalrofen.moreshopping.bean;

public class CompanyListBean {
    private String companyName;
    private String expressNo;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }
}
