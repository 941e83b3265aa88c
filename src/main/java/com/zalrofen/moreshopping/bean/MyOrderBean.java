/*
 * Holds one page of a buyer's order list: totalCount and a list of ListBean orders, each carrying
 * ids, status and type codes as text, the paid amount, a four-part receiver address and a list of
 * ShopOrderGoodsListBean line items. ListBean and its line items implement Serializable, so a
 * whole order with its goods can be handed on as one object. Every getter returns the field
 * itself, so changes made to a returned list show up in the bean.
 */
package com.zalrofen.moreshopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of orders. totalCount is boxed; the after-sale screen calls intValue on it.
 */
public class MyOrderBean {
    /**
     * Null when never set; calling intValue on a null value throws NullPointerException, so check
     * for null before unboxing.
     */
    private Integer totalCount;
    /**
     * May be null or empty; an unset list and an empty page are separate cases for callers to
     * handle.
     */
    private List<ListBean> list;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order; passed between screens as a Serializable under "data".
     */
    public static class ListBean implements Serializable {
        /**
         * Primitive int, so an order without an id reads as 0.
         */
        private int orderId;
        private String orderNo;
        /**
         * Held as text, so checks must compare strings, for example "1".equals(getOrderStatus());
         * comparing with == or against an int does not match the code.
         */
        private String orderStatus;//0 待付款 1 待发货 2 待收货 3 待评价 5 已完成 ... 7
        private String orderType;
        /**
         * Both ids are primitive long and read as 0 when unset, while MyOrderDetailsBean holds its
         * shopId as a nullable Long.
         */
        private long sellerId;
        private long shopId;
        private String shopName;
        /**
         * Boxed Double, so it may be null; formatting or adding it needs a null check first.
         */
        private Double payMoney;
        /**
         * Receiver address in four separate parts, with nothing here that joins them.
         */
        private String receiverProvince;
        private String receiverCity;
        private String receiverDistrict;
        private String receiverAddress;
        /**
         * Serializing this order also serializes this list, so the List implementation and each
         * element must be serializable too.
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

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(Double payMoney) {
            this.payMoney = payMoney;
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

        public List<ShopOrderGoodsListBean> getShopOrderGoodsList() {
            return shopOrderGoodsList;
        }

        public void setShopOrderGoodsList(List<ShopOrderGoodsListBean> shopOrderGoodsList) {
            this.shopOrderGoodsList = shopOrderGoodsList;
        }

        /**
         * Shares its simple name with the line-item type in MyOrderDetailsBean but not its field
         * types: ids are long here, price is a primitive double and refundStatus an int, so the
         * two cannot be swapped for each other.
         */
        public static class ShopOrderGoodsListBean implements Serializable {
            private long orderGoodsId;
            private long goodsId;
            private long shopId;
            private String goodsName;
            private String goodsPicture;
            private String skuName;
            private String orderType;//0 人民币 1 金币
            /**
             * Primitive double, so a line total such as price * num carries binary rounding: 19.9
             * * 3 yields 59.699999999999996, not 59.7.
             */
            private double price;
            private int num;
            /**
             * Primitive int, so an item with no after-sale data reads as 0 rather than null.
             */
            private int refundStatus;//售后状态

            public long getOrderGoodsId() {
                return orderGoodsId;
            }

            public void setOrderGoodsId(long orderGoodsId) {
                this.orderGoodsId = orderGoodsId;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(int refundStatus) {
                this.refundStatus = refundStatus;
            }
        }
    }
}
