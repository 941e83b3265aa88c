/*
 * Holds a cart id and the new quantity for it. Both are primitives, so neither can be null, and
 * the constructor needs both.
 */
package com.zalrofen.moreshopping.bean.shopcart;

public class RequestUpdateCartNum {
    private long cartId;
    private int num;

    public RequestUpdateCartNum(long cartId, int num) {
        this.cartId = cartId;
        this.num = num;
    }

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
