/*
 * Holds only an empty nested class, ShopGoodsEvaluateList; neither class declares any fields or
 * methods.
 */
package com.zalrofen.moreshopping.bean;

public class CommentBean {

    public static class ShopGoodsEvaluateList {
    }
}
