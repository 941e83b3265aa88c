/*
 * Describes one selectable goods option: a property group (a title with a list of names), an image
 * URL, the selected-property text, a price, a buy count and an inventor count. Private fields
 * change only through plain setters with no validation, so nothing ties buyNum to inventor or
 * keeps the price non-negative.
 */
package com.zalrofen.moreshopping.bean.main;

import java.util.List;

public class GoodsProperSelect {

    /**
     * goodsProper : {"properTitle":"颜色","properNames":[{"name":"紫色"},{"name":"白色"}]}
     * goodsUrl : asdf.jpg
     * goodsSelectPorper : 白色-169
     * goodPrice : 23.9
     * buyNum : 100
     * inventor : 100
     */

    private GoodsProper goodsProper;
    private String goodsUrl;
    private String goodsSelectPorper;
    /**
     * Stored as a double, so a price like 23.9 is a binary approximation and sums can drift by
     * tiny rounding errors.
     */
    private double goodPrice;

    private int buyNum;

    private  int inventor;



    public GoodsProper getGoodsProper() {
        return goodsProper;
    }

    public void setGoodsProper(GoodsProper goodsProper) {
        this.goodsProper = goodsProper;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public double getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(double goodPrice) {
        this.goodPrice = goodPrice;
    }

    public int getInventor() {
        return inventor;
    }

    public void setInventor(int inventor) {
        this.inventor = inventor;
    }

    public String getGoodsSelectPorper() {
        return goodsSelectPorper;
    }

    public void setGoodsSelectPorper(String goodsSelectPorper) {
        this.goodsSelectPorper = goodsSelectPorper;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * Static, so it needs no outer instance; its fields are public, letting callers skip the
     * accessors.
     */
    public static class GoodsProper {
        /**
         * properTitle : 颜色
         * properNames : [{"name":"紫色"},{"name":"白色"}]
         */

        public String properTitle;
        /**
         * Null until set; the getter returns this same list, so caller edits show here.
         */
        public List<NameBean> properNames;

        public String getProperTitle() {
            return properTitle;
        }

        public void setProperTitle(String properTitle) {
            this.properTitle = properTitle;
        }

        public List<NameBean> getProperNames() {
            return properNames;
        }

        public void setProperNames(List<NameBean> properNames) {
            this.properNames = properNames;
        }




    }



}
