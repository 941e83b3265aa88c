/*
 * Holds a list of income and expense entries, each with a description, a sign, an amount kept as
 * text and a creation time kept as text.
 */
package com.zalrofen.moreshopping.bean;

import java.util.List;

public class ProfitDetailsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String text;
        /**
         * A signed amount can be formed as sign * Double.parseDouble(number): sign -1 with "12.50"
         * gives -12.5; an unset sign is 0 and zeroes the result.
         */
        private int sign;//1 收入 -1 支出
        private String number;
        private String createTime;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
