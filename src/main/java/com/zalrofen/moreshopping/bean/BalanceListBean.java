/*
 * Wraps a list of balance entries. Each entry holds a description text, a shop name, a sign, an
 * amount, a gift-gold count and a creation time.
 */
package com.zalrofen.moreshopping.bean;

import java.util.List;

public class BalanceListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String text;
        private String shopName;
        /**
         * Both sign and number are Strings, so test the sign as text ("-1".equals(sign)) and parse
         * number before doing arithmetic.
         */
        private String sign;//1 收入 -1 支出
        private String number;
        /**
         * Boxed, so it is null when absent; unboxing getGiveGold() into an int then throws
         * NullPointerException.
         */
        private Integer giveGold;//赠送金币
        private String createTime;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public Integer getGiveGold() {
            return giveGold;
        }

        public void setGiveGold(Integer giveGold) {
            this.giveGold = giveGold;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
