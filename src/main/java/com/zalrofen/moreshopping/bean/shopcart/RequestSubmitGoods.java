/*
 * Wraps a list of Parmars entries as one request body, each entry naming a cart id, goods id, SKU
 * id and quantity. The list is kept by reference as set and is null until setList is called.
 */
package com.zalrofen.moreshopping.bean.shopcart;

import java.util.List;

/**
 * The goods of one shop to price as an order.
 */
public class RequestSubmitGoods {
    private List<Parmars> list;

    public List<Parmars> getList() {
        return list;
    }

    public void setList(List<Parmars> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built without an outer RequestSubmitGoods instance; its
     * fields match PayData's.
     */
    public static class Parmars {
        private Long cartId;
        private Long goodsId;
        /**
         * A primitive, so a quantity left unset reads as 0.
         */
        private int num;
        private Long skuId;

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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public Long getSkuId() {
            return skuId;
        }

        public void setSkuId(Long skuId) {
            this.skuId = skuId;
        }
    }
}
