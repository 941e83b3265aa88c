/*
 * The outer class has no fields; only the nested DataBean carries data. That is an image url, a
 * user name, an action text, a creation time and an integer count.
 */
package com.zalrofen.moreshopping.bean;

public class ConsultHistoryResultBean {

    public static class DataBean {
        private String headimgUrl;
        private String actionUsername;
        private String action;
        /**
         * A primitive long that reads 0 when unset. ConsultHistoryBean takes its time as a String,
         * so this value must be formatted before it can fill a row.
         */
        private long createTime;
        /**
         * A primitive int, so an unset count reads 0, the same as a real zero.
         */
        private int complanDegree;//申诉次数

        public String getHeadimgUrl() {
            return headimgUrl;
        }

        public void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public String getActionUsername() {
            return actionUsername;
        }

        public void setActionUsername(String actionUsername) {
            this.actionUsername = actionUsername;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getComplanDegree() {
            return complanDegree;
        }

        public void setComplanDegree(int complanDegree) {
            this.complanDegree = complanDegree;
        }
    }
}
