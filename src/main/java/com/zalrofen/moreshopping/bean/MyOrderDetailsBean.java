/*
 * Holds one order's full detail in the nested DataBean: the order codes, a shop, the receiver's
 * name, phone and four-part address, shipping and paid amounts, points, a creation time and a list
 * of ShopOrderGoodsListBean line items with their after-sale fields. DataBean and its line items
 * implement Serializable, so the detail can be passed on as a single object graph. Nothing here
 * validates or derives values; every accessor stores or returns the field as is, lists included.
 */
package com.zalrofen.moreshopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order detail; the API returns only DataBean.
 */
public class MyOrderDetailsBean {

    /**
     * The outer class declares no fields, so this static nested type is created and used without
     * any outer instance.
     */
    public static class DataBean implements Serializable {
        private int orderId;
        private String orderNo;
        /**
         * Text status code; compare with equals on strings, not ==.
         */
        private String orderStatus;
        private String orderType;
        /**
         * Boxed Long here, unlike the primitive long shopId in the line items and in MyOrderBean,
         * so it may be null and unboxing it then throws NullPointerException.
         */
        private Long shopId;
        private String shopName;
        /**
         * Receiver name and mobile are plain text; no format check is made on the number.
         */
        private String receiverName;
        private String receiverMobile;
        private String receiverProvince;
        private String receiverCity;
        private String receiverDistrict;
        private String receiverAddress;
        /**
         * Both amounts are boxed Double and may be null; any sum or display of shippingMoney and
         * payMoney needs a null check on each first.
         */
        private Double shippingMoney;
        private Double payMoney;
        /**
         * Primitive, so an order with no points set reads as 0.
         */
        private int point;//抵扣积分
        /**
         * Can be passed straight to new java.util.Date(long); an unset value is 0, which turns
         * into the epoch start rather than an error.
         */
        private long orderCreateTime;//下单时间，毫秒
        /**
         * Serializing DataBean writes this list too, so the List implementation must be
         * serializable as well as its elements.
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

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public Long getShopId() {
            return shopId;
        }

        public void setShopId(Long shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public void setReceiverProvince(String receiverProvince) {
            this.receiverProvince = receiverProvince;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public void setReceiverCity(String receiverCity) {
            this.receiverCity = receiverCity;
        }

        public String getReceiverDistrict() {
            return receiverDistrict;
        }

        public void setReceiverDistrict(String receiverDistrict) {
            this.receiverDistrict = receiverDistrict;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public Double getShippingMoney() {
            return shippingMoney;
        }

        public void setShippingMoney(Double shippingMoney) {
            this.shippingMoney = shippingMoney;
        }

        public Double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(Double payMoney) {
            this.payMoney = payMoney;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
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
         * Line item of the detail view; here orderGoodsId is an int and price a nullable Double,
         * so values from MyOrderBean's line items (long id, double price) need conversion to be
         * stored here.
         */
        public static class ShopOrderGoodsListBean implements Serializable {
            private int orderGoodsId;
            private long sellerId;
            private long shopId;
            private String goodsName;
            private String goodsPicture;
            private String skuName;
            private String orderType;
            private String orderStatus;
            /**
             * Boxed, so price * num unboxes price and throws NullPointerException if it is null.
             */
            private Double price;
            private int num;
            /**
             * Boxed so a missing value stays null instead of becoming 0, keeping "not set" apart
             * from the code 0; a switch on it or any unboxing throws NullPointerException when it
             * is null.
             */
            private Integer refundStatus;//0未申请售后 1-4受理中 5退款成功 6退款拒绝 7退款关闭 8申请已拒绝 9需卖家退款
            /**
             * Null until set; kept as given with no length or content check.
             */
            private String refundReason;
            /**
             * Needs Long.parseLong before use as a time, e.g. "1500" gives 1500 ms; null or text
             * with non-digit characters throws NumberFormatException.
             */
            private String refundTime;//毫秒数的文本

            public int getOrderGoodsId() {
                return orderGoodsId;
            }

            public void setOrderGoodsId(int orderGoodsId) {
                this.orderGoodsId = orderGoodsId;
            }

            public long getSellerId() {
                return sellerId;
            }

            public void setSellerId(long sellerId) {
                this.sellerId = sellerId;
            }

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

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public Integer getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(Integer refundStatus) {
                this.refundStatus = refundStatus;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public void setRefundReason(String refundReason) {
                this.refundReason = refundReason;
            }

            public String getRefundTime() {
                return refundTime;
            }

            public void setRefundTime(String refundTime) {
                this.refundTime = refundTime;
            }
        }
    }
}
