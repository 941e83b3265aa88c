/*
 * Nests a static value class for one selectable option holding goods and sku ids, a display name,
 * attribute text, price, stock, picture and sale area. The outer class has no fields or methods of
 * its own, so it only serves as a namespace for Children.
 */
package com.zalrofen.moreshopping.bean.main;

/**
 * Children is the goods or sku picked in the sku window.
 */
public class FiltrateBean {

    /**
     * Static, so instances need no enclosing FiltrateBean and are made with new
     * FiltrateBean.Children().
     */
    public static class Children {
        /**
         * goodsId and skuId are boxed Longs, so either may be null, and == on two of them compares
         * references once values pass the cached range of -128 to 127; compare with equals.
         */
        private Long goodsId;
        private Long skuId;
        private String skuName;
        private String value;//显示的名字：商品名或规格名
        /**
         * Kept as one raw string; nothing here splits or parses it.
         */
        private String attrValueItems;
        /**
         * Boxed Double, so it can be null, and unboxing a null into a double throws.
         */
        private Double marketPrice;//有促销价时为促销价
        /**
         * Primitive int, so an unset stock reads as 0, the same as a stock of zero.
         */
        private int stock;
        private String picture;
        private String saleArea;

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

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getAttrValueItems() {
            return attrValueItems;
        }

        public void setAttrValueItems(String attrValueItems) {
            this.attrValueItems = attrValueItems;
        }

        public Double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(Double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getSaleArea() {
            return saleArea;
        }

        public void setSaleArea(String saleArea) {
            this.saleArea = saleArea;
        }
    }
}
