/*
 * Holds one order's header (id, number, creation time) and a list of its goods lines. Each line
 * carries its own price, quantity, shipping fee, points and refund fields. The header primitives
 * read 0 when unset, while most line amounts are boxed and read null. Callers therefore null-check
 * those amounts before doing arithmetic.
 */
package com.zalrofen.moreshopping.bean;

import java.util.List;

public class DetailsAfterSaleBean {
    /**
     * orderId is an int while each line's shopId is a long, so the two must not be passed to one
     * another without a cast.
     */
    private int orderId;
    private String orderNo;
    /**
     * A primitive long, so it reads 0 when never set rather than null.
     */
    private long orderCreateTime;
    /**
     * Null if never set, so check it before iterating. The getter returns this same list, not a
     * copy.
     */
    private List<ShopOrderGoodsListBean> shopOrderGoodsList;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public List<ShopOrderGoodsListBean> getShopOrderGoodsList() {
        return shopOrderGoodsList;
    }

    public void setShopOrderGoodsList(List<ShopOrderGoodsListBean> shopOrderGoodsList) {
        this.shopOrderGoodsList = shopOrderGoodsList;
    }

    /**
     * One goods line with its sale figures and its refund state.
     */
    public static class ShopOrderGoodsListBean {
        private long shopId;
        private String goodsName;
        private String goodsPicture;
        private String skuName;
        private String orderType;
        /**
         * Boxed Double and Integer values can be null, and unboxing one in arithmetic such as
         * price * num throws NullPointerException. With 12.5 and 2 the product is 25.0, but
         * doubles carry binary rounding (0.1 + 0.2 gives 0.30000000000000004), so round before
         * display.
         */
        private Double price;
        private Integer num;
        private Double shippingFee;
        private Integer givePoint;
        /**
         * A primitive int, so an unset status reads 0 and cannot be told apart from a real 0.
         */
        private int refundStatus;
        private String refundReason;
        /**
         * Both refund amounts are Double objects, so compare them with equals, compareTo or a
         * tolerance, never ==, which compares references.
         */
        private Double refundRequireMoney;//申请退款金额
        private Double refundRealMoney;//实际退款金额
        private String refundShippingCode;//退货快递单号
        /**
         * A primitive long, which reads 0 when no refund time was set.
         */
        private long refundTime;

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public void setGoodsPicture(String goodsPicture) {
            this.goodsPicture = goodsPicture;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public Double getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(Double shippingFee) {
            this.shippingFee = shippingFee;
        }

        public Integer getGivePoint() {
            return givePoint;
        }

        public void setGivePoint(Integer givePoint) {
            this.givePoint = givePoint;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public Double getRefundRequireMoney() {
            return refundRequireMoney;
        }

        public void setRefundRequireMoney(Double refundRequireMoney) {
            this.refundRequireMoney = refundRequireMoney;
        }

        public Double getRefundRealMoney() {
            return refundRealMoney;
        }

        public void setRefundRealMoney(Double refundRealMoney) {
            this.refundRealMoney = refundRealMoney;
        }

        public String getRefundShippingCode() {
            return refundShippingCode;
        }

        public void setRefundShippingCode(String refundShippingCode) {
            this.refundShippingCode = refundShippingCode;
        }

        public long getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(long refundTime) {
            this.refundTime = refundTime;
        }
    }
}
