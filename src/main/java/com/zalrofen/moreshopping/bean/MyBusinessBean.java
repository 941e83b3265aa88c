/*
 * Holds one business record in the nested DataBean: an id, a logo text, the seller's name and
 * phone, and an address split into province, city, area and a street part. The outer class
 * declares no fields, so DataBean is built and used on its own.
 */
package com.zalrofen.moreshopping.bean;

public class MyBusinessBean {

    public static class DataBean {
        /**
         * Primitive, so an unset id reads as 0 rather than null.
         */
        private int id;
        private String shopLogo;
        private String sellerName;
        private String sellerPhone;
        /**
         * The address stays in four separate fields; nothing here joins them, so any one-line
         * address is built by the caller.
         */
        private String province;
        private String city;
        private String area;
        private String agentAddr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getSellerPhone() {
            return sellerPhone;
        }

        public void setSellerPhone(String sellerPhone) {
            this.sellerPhone = sellerPhone;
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
}
