/*
 * Models the cart in three levels: an outer list of shop groups, each with a shop name and its own
 * list of line items, and each item with ids, name, picture, sku name, quantity, price and an
 * optional discount price. Reading an item means calling getList(), then a group's getList();
 * either list is null until set, so a null check has to come before looping. Nothing here computes
 * totals or checks quantities; every value is stored as given.
 */
package com.zalrofen.moreshopping.bean.shopcart;

import java.util.List;

/**
 * The cart, grouped by shop.
 */
public class CartDataBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * One shop's group; its inner list holds that shop's items in the order they were set.
     */
    public static class ListBeanX {
        private String shopName;
        private List<ListBean> list;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Same fields as OrderPriceBean.ListBean, but a separate type without Parcelable, so
         * moving an item between the two means copying field by field.
         */
        public static class ListBean {
            /**
             * cartId, goodsId and skuId are boxed Longs and may be null; compare them with equals,
             * since == compares references outside the cached range of -128 to 127.
             */
            private Long cartId;
            private Long goodsId;
            private Long skuId;
            private String goodsName;
            private String goodsPicture;
            private String skuName;
            /**
             * Primitive int, so an unset quantity reads as 0.
             */
            private int num;
            private double price;
            /**
             * Boxed Double, so reading it into a double without a null check throws when there is
             * no discount.
             */
            private Double goodsDiscountPrice;//没有折扣价时为null

            public Long getCartId() {
                return cartId;
            }

            public void setCartId(Long cartId) {
                this.cartId = cartId;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Long goodsId) {
                this.goodsId = goodsId;
            }

            public Long getSkuId() {
                return skuId;
            }

            public void setSkuId(Long skuId) {
                this.skuId = skuId;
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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public Double getGoodsDiscountPrice() {
                return goodsDiscountPrice;
            }

            public void setGoodsDiscountPrice(Double goodsDiscountPrice) {
                this.goodsDiscountPrice = goodsDiscountPrice;
            }
        }
    }
}
