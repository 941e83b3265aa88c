/*
 * Holds the data for viewing posted reviews: DataBean carries an order type and a list of
 * GoodsEvaluateListBean entries, each pairing the item's name, picture, sku, price, quantity,
 * shipping fee and points with the review text and its images. The outer class declares no fields.
 */
package com.zalrofen.moreshopping.bean;

import java.util.List;

public class SeeCommentBean {

    public static class DataBean {
        private String orderType;
        /**
         * Null until set, so check before iterating.
         */
        private List<GoodsEvaluateListBean> goodsEvaluateList;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public List<GoodsEvaluateListBean> getGoodsEvaluateList() {
            return goodsEvaluateList;
        }

        public void setGoodsEvaluateList(List<GoodsEvaluateListBean> goodsEvaluateList) {
            this.goodsEvaluateList = goodsEvaluateList;
        }

        /**
         * Static nested, so entries are created on their own without a DataBean instance.
         */
        public static class GoodsEvaluateListBean {
            private String goodsName;
            private String goodsImage;
            private String skuName;
            /**
             * Price, num, shippingFee and givePoint are all boxed, so each may be null; price *
             * num unboxes both and throws NullPointerException if either is missing.
             */
            private Double price;
            private Integer num;
            private Double shippingFee;
            private Integer givePoint;
            /**
             * Review text as set, with no length or content check here.
             */
            private String content;
            /**
             * Split with image.split(",") to get each entry: "a.jpg,b.jpg" yields two,
             * "a.jpg,b.jpg," also yields two because split drops trailing empty strings, and a
             * null value throws NullPointerException.
             */
            private String image;//逗号分隔的图片地址

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
