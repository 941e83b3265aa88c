/*
 * Mirrors a reply that has a code, a message and a data part; the data part holds two config
 * entries, each a nested class with one confVue string. Reading a value takes three calls,
 * getData, then an entry getter, then getConfVue, and any link in that chain may be null, so each
 * step needs a null check. No value is parsed or checked here.
 */
package com.zalrofen.moreshopping.bean.main;

/**
 * Raw reply of app/api/querySysBusConfig.
 */
public class ServerParameterConfigBean {
    /**
     * Primitive int, so a missing code reads as 0 rather than null.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it and its inner entry classes can be built without any enclosing instance.
     */
    public static class DataBean {
        private GoldCoinRechargeDiscountBean goldCoinRechargeDiscount;//金币充值折扣
        private BillOfChargeBean billOfCharge;//手续费

        public GoldCoinRechargeDiscountBean getGoldCoinRechargeDiscount() {
            return goldCoinRechargeDiscount;
        }

        public void setGoldCoinRechargeDiscount(GoldCoinRechargeDiscountBean goldCoinRechargeDiscount) {
            this.goldCoinRechargeDiscount = goldCoinRechargeDiscount;
        }

        public BillOfChargeBean getBillOfCharge() {
            return billOfCharge;
        }

        public void setBillOfCharge(BillOfChargeBean billOfCharge) {
            this.billOfCharge = billOfCharge;
        }

        /**
         * Same shape as BillOfChargeBean but a separate type, so the two entries cannot be swapped
         * by type.
         */
        public static class GoldCoinRechargeDiscountBean {
            /**
             * Stays a string; it has to be parsed before any arithmetic, and parsing null or
             * non-numeric text throws.
             */
            private String confVue;

            public String getConfVue() {
                return confVue;
            }

            public void setConfVue(String confVue) {
                this.confVue = confVue;
            }
        }

        public static class BillOfChargeBean {
            /**
             * Like the discount entry, this is raw text and has to be parsed before use.
             */
            private String confVue;

            public String getConfVue() {
                return confVue;
            }

            public void setConfVue(String confVue) {
                this.confVue = confVue;
            }
        }
    }
}
