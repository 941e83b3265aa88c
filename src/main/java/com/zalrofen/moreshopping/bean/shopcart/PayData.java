/*
 * Holds one entry to pay for as four values: a cart id, a goods id, a SKU id and a quantity. They
 * are only read and written through the getters and setters, with the same fields as
 * RequestSubmitGoods.Parmars.
 */
package com.zalrofen.moreshopping.bean.shopcart;

public class PayData {
    /**
     * The wrapper Long ids stay null until set, while num starts at 0.
     */
    private Long cartId;
    private Long goodsId;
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
