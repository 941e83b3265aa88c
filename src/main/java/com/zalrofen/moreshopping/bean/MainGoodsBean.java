/*
 * Holds one page of goods records together with four paging counters, as a plain mutable object
 * with no logic beyond getters, setters and toString. The outer class stores the counters and a
 * list; the nested ListBean stores one record per element of that list. Nothing checks or relates
 * any field to another, so callers fill and read every value themselves, and any order of setter
 * calls gives the same result. Unset int and double fields read as 0, while unset object fields
 * read as null.
 */
package com.zalrofen.moreshopping.bean;

import java.util.List;

/**
 * There is no explicit constructor, so a fresh instance has all four counters at 0 and a null list
 * until setList is called.
 */
public class MainGoodsBean {

    /**
     * The four paging ints are stored independently and no code here computes one from another:
     * setting totalCount to 45 and pageSize to 10 leaves totalPage at whatever was last set, or 0
     * by default.
     */
    private int totalCount;
    private int pageSize;
    private int totalPage;
    /**
     * currPage is not range-checked against totalPage, so a value of 7 with totalPage 5 is stored
     * as is.
     */
    private int currPage;
    /**
     * Null until setList is called; the getter hands back this same reference, so changes made
     * through it show up in the bean.
     */
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    /**
     * May return null when no list was set, so callers that iterate need a null check first.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given reference directly with no copy and no null check; passing null clears the
     * list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Builds a debug string in which the list part comes from the List's own toString, which calls
     * ListBean.toString on each element; a null list prints as null.
     */
    @Override
    public String toString() {
        return "MainGoodsBean{" +
                "totalCount=" + totalCount +
                ", pageSize=" + pageSize +
                ", totalPage=" + totalPage +
                ", currPage=" + currPage +
                ", list=" + list +
                '}';
    }

    /**
     * One goods record with only paired getters and setters and a debug toString; no setter
     * validates, converts or cross-checks its value.
     */
    public static class ListBean {

        /**
         * Boxed Long, so it is null until set, unlike the int fields that read 0; unboxing a null
         * into a long throws NullPointerException.
         */
        private Long goodsId;
        /**
         * productId is held as a String while goodsId is a Long, so the two are not
         * interchangeable without conversion.
         */
        private String productId;
        private String goodsName;
        /**
         * Also a boxed Long that may be null, whereas sellerId just below is a primitive int that
         * reads 0 when unset.
         */
        private Long shopId;
        private int sellerId;
        private int navId;
        private String saleArea;
        /**
         * The four category ids are separate ints with no link between them; each reads 0 when
         * unset, which cannot be told apart from a stored 0.
         */
        private int categoryId;
        private int categoryId1;
        private int categoryId2;
        private int categoryId3;
        private String brandName;
        /**
         * Held as one String even though the name says array; any splitting into parts is left to
         * the caller.
         */
        private String groupIdArray;
        private String goodsType;
        /**
         * These doubles are binary floating point, so sums carry rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, and totals built from these prices inherit that.
         */
        private double costPrice;
        private double goodsDiscount;
        private double shippingFee;
        /**
         * stock and minStockAlarm are stored side by side, but no code here compares them or
         * prevents a negative stock.
         */
        private int stock;
        private int minStockAlarm;
        /**
         * imgIdArray, picture, detailsImgArray and skuImgArray are all single Strings; none is
         * parsed into a list here.
         */
        private String imgIdArray;
        private String picture;
        private String detailsImgArray;
        private String keywords;
        private String introduction;
        private String goodsDesc;
        /**
         * A String, so no date parsing or format check happens when it is set.
         */
        private String saleDate;
        /**
         * goodCreateTime and goodUpdateTime are ints, limited to 2147483647, while createTime and
         * updateTime further down are Strings; the two pairs are set separately and never
         * reconciled.
         */
        private int goodCreateTime;
        private int goodUpdateTime;
        /**
         * clicks, sales, collects, star and evaluates are plain int counters; realSales below is a
         * separate field, and none is derived from another.
         */
        private int clicks;
        private int sales;
        private int collects;
        private int star;
        private int evaluates;
        /**
         * matchPoint and matchRatio are Strings, so numeric comparisons need parsing by the
         * caller.
         */
        private String matchPoint;
        private String matchRatio;
        private int realSales;
        private int goodsStatus;
        /**
         * Held as a String rather than a boolean, so any yes or no test on it is a string
         * comparison done by the caller.
         */
        private String hasSku;
        private String versionNo;
        private int createBy;
        private String createTime;
        private int updateBy;
        private String updateTime;
        private int promotionType;
        private int promoteId;
        /**
         * price, marketPrice and promotionPrice are three independent doubles; nothing here picks
         * one of them or applies goodsDiscount to any of them.
         */
        private double price;
        private double marketPrice;
        private double promotionPrice;
        private int pointExchangeType;
        private int pointExchange;
        private int givePoint;
        /**
         * The is-prefixed fields here and below are ints, not booleans, so callers compare
         * numbers; each reads 0 when unset.
         */
        private int isMemberDiscount;
        private int shippingFeeId;
        private int maxBuy;
        private int shares;
        private int provinceId;
        private int cityId;
        private String qrcode;
        private String code;
        private int isStockVisible;
        private int isHot;
        private int isRecommend;
        private int isNew;
        private int isBill;
        private int sort;
        private String skuImgArray;
        private int shippingFeeType;
        /**
         * The only boxed Double in this record, so it is null when no value was set; it is also
         * the one field toString leaves out.
         */
        private Double goodsDiscountPrice;

        /**
         * Returns the boxed value; assigning it to a primitive long throws when the id was never
         * set.
         */
        public Long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(Long goodsId) {
            this.goodsId = goodsId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public Long getShopId() {
            return shopId;
        }

        public void setShopId(Long shopId) {
            this.shopId = shopId;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public int getNavId() {
            return navId;
        }

        public void setNavId(int navId) {
            this.navId = navId;
        }

        public String getSaleArea() {
            return saleArea;
        }

        public void setSaleArea(String saleArea) {
            this.saleArea = saleArea;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getCategoryId1() {
            return categoryId1;
        }

        public void setCategoryId1(int categoryId1) {
            this.categoryId1 = categoryId1;
        }

        public int getCategoryId2() {
            return categoryId2;
        }

        public void setCategoryId2(int categoryId2) {
            this.categoryId2 = categoryId2;
        }

        public int getCategoryId3() {
            return categoryId3;
        }

        public void setCategoryId3(int categoryId3) {
            this.categoryId3 = categoryId3;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getGroupIdArray() {
            return groupIdArray;
        }

        public void setGroupIdArray(String groupIdArray) {
            this.groupIdArray = groupIdArray;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }

        public double getGoodsDiscount() {
            return goodsDiscount;
        }

        public void setGoodsDiscount(double goodsDiscount) {
            this.goodsDiscount = goodsDiscount;
        }

        public double getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(double shippingFee) {
            this.shippingFee = shippingFee;
        }

        public int getStock() {
            return stock;
        }

        /**
         * Accepts any int, including negative values, with no check against minStockAlarm.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getMinStockAlarm() {
            return minStockAlarm;
        }

        public void setMinStockAlarm(int minStockAlarm) {
            this.minStockAlarm = minStockAlarm;
        }

        public String getImgIdArray() {
            return imgIdArray;
        }

        public void setImgIdArray(String imgIdArray) {
            this.imgIdArray = imgIdArray;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getDetailsImgArray() {
            return detailsImgArray;
        }

        public void setDetailsImgArray(String detailsImgArray) {
            this.detailsImgArray = detailsImgArray;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public String getSaleDate() {
            return saleDate;
        }

        public void setSaleDate(String saleDate) {
            this.saleDate = saleDate;
        }

        public int getGoodCreateTime() {
            return goodCreateTime;
        }

        public void setGoodCreateTime(int goodCreateTime) {
            this.goodCreateTime = goodCreateTime;
        }

        public int getGoodUpdateTime() {
            return goodUpdateTime;
        }

        public void setGoodUpdateTime(int goodUpdateTime) {
            this.goodUpdateTime = goodUpdateTime;
        }

        public int getClicks() {
            return clicks;
        }

        public void setClicks(int clicks) {
            this.clicks = clicks;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getCollects() {
            return collects;
        }

        public void setCollects(int collects) {
            this.collects = collects;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getEvaluates() {
            return evaluates;
        }

        public void setEvaluates(int evaluates) {
            this.evaluates = evaluates;
        }

        public String getMatchPoint() {
            return matchPoint;
        }

        public void setMatchPoint(String matchPoint) {
            this.matchPoint = matchPoint;
        }

        public String getMatchRatio() {
            return matchRatio;
        }

        public void setMatchRatio(String matchRatio) {
            this.matchRatio = matchRatio;
        }

        public int getRealSales() {
            return realSales;
        }

        public void setRealSales(int realSales) {
            this.realSales = realSales;
        }

        public int getGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(int goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public String getHasSku() {
            return hasSku;
        }

        public void setHasSku(String hasSku) {
            this.hasSku = hasSku;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public int getCreateBy() {
            return createBy;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }

        public int getPromoteId() {
            return promoteId;
        }

        public void setPromoteId(int promoteId) {
            this.promoteId = promoteId;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Stores the price exactly as given; no rounding to cents is done.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(double promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public int getPointExchangeType() {
            return pointExchangeType;
        }

        public void setPointExchangeType(int pointExchangeType) {
            this.pointExchangeType = pointExchangeType;
        }

        public int getPointExchange() {
            return pointExchange;
        }

        public void setPointExchange(int pointExchange) {
            this.pointExchange = pointExchange;
        }

        public int getGivePoint() {
            return givePoint;
        }

        public void setGivePoint(int givePoint) {
            this.givePoint = givePoint;
        }

        public int getIsMemberDiscount() {
            return isMemberDiscount;
        }

        public void setIsMemberDiscount(int isMemberDiscount) {
            this.isMemberDiscount = isMemberDiscount;
        }

        public int getShippingFeeId() {
            return shippingFeeId;
        }

        public void setShippingFeeId(int shippingFeeId) {
            this.shippingFeeId = shippingFeeId;
        }

        public int getMaxBuy() {
            return maxBuy;
        }

        /**
         * Accepts any int; no purchase limit is enforced by this class.
         */
        public void setMaxBuy(int maxBuy) {
            this.maxBuy = maxBuy;
        }

        public int getShares() {
            return shares;
        }

        public void setShares(int shares) {
            this.shares = shares;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getIsStockVisible() {
            return isStockVisible;
        }

        /**
         * Takes an int flag, so a value such as 2 is stored without being narrowed to 0 or 1.
         */
        public void setIsStockVisible(int isStockVisible) {
            this.isStockVisible = isStockVisible;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getIsBill() {
            return isBill;
        }

        public void setIsBill(int isBill) {
            this.isBill = isBill;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getSkuImgArray() {
            return skuImgArray;
        }

        public void setSkuImgArray(String skuImgArray) {
            this.skuImgArray = skuImgArray;
        }

        public int getShippingFeeType() {
            return shippingFeeType;
        }

        public void setShippingFeeType(int shippingFeeType) {
            this.shippingFeeType = shippingFeeType;
        }

        /**
         * May return null; using the result in arithmetic unboxes it and throws
         * NullPointerException when nothing was set.
         */
        public Double getGoodsDiscountPrice() {
            return goodsDiscountPrice;
        }

        public void setGoodsDiscountPrice(Double goodsDiscountPrice) {
            this.goodsDiscountPrice = goodsDiscountPrice;
        }

        /**
         * String fields are wrapped in single quotes and numeric ones are not, so a null String
         * prints as 'null' inside quotes, while a null goodsId prints bare as null.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "goodsId=" + goodsId +
                    ", productId='" + productId + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", shopId=" + shopId +
                    ", sellerId=" + sellerId +
                    ", navId=" + navId +
                    ", saleArea='" + saleArea + '\'' +
                    ", categoryId=" + categoryId +
                    ", categoryId1=" + categoryId1 +
                    ", categoryId2=" + categoryId2 +
                    ", categoryId3=" + categoryId3 +
                    ", brandName='" + brandName + '\'' +
                    ", groupIdArray='" + groupIdArray + '\'' +
                    ", goodsType='" + goodsType + '\'' +
                    ", costPrice=" + costPrice +
                    ", goodsDiscount=" + goodsDiscount +
                    ", shippingFee=" + shippingFee +
                    ", stock=" + stock +
                    ", minStockAlarm=" + minStockAlarm +
                    ", imgIdArray='" + imgIdArray + '\'' +
                    ", picture='" + picture + '\'' +
                    ", detailsImgArray='" + detailsImgArray + '\'' +
                    ", keywords='" + keywords + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", goodsDesc='" + goodsDesc + '\'' +
                    ", saleDate='" + saleDate + '\'' +
                    ", goodCreateTime=" + goodCreateTime +
                    ", goodUpdateTime=" + goodUpdateTime +
                    ", clicks=" + clicks +
                    ", sales=" + sales +
                    ", collects=" + collects +
                    ", star=" + star +
                    ", evaluates=" + evaluates +
                    ", matchPoint='" + matchPoint + '\'' +
                    ", matchRatio='" + matchRatio + '\'' +
                    ", realSales=" + realSales +
                    ", goodsStatus=" + goodsStatus +
                    ", hasSku='" + hasSku + '\'' +
                    ", versionNo='" + versionNo + '\'' +
                    ", createBy=" + createBy +
                    ", createTime='" + createTime + '\'' +
                    ", updateBy=" + updateBy +
                    ", updateTime='" + updateTime + '\'' +
                    ", promotionType=" + promotionType +
                    ", promoteId=" + promoteId +
                    ", price=" + price +
                    ", marketPrice=" + marketPrice +
                    ", promotionPrice=" + promotionPrice +
                    ", pointExchangeType=" + pointExchangeType +
                    ", pointExchange=" + pointExchange +
                    ", givePoint=" + givePoint +
                    ", isMemberDiscount=" + isMemberDiscount +
                    ", shippingFeeId=" + shippingFeeId +
                    ", maxBuy=" + maxBuy +
                    ", shares=" + shares +
                    ", provinceId=" + provinceId +
                    ", cityId=" + cityId +
                    ", qrcode='" + qrcode + '\'' +
                    ", code='" + code + '\'' +
                    ", isStockVisible=" + isStockVisible +
                    ", isHot=" + isHot +
                    ", isRecommend=" + isRecommend +
                    ", isNew=" + isNew +
                    ", isBill=" + isBill +
                    ", sort=" + sort +
                    ", skuImgArray='" + skuImgArray + '\'' +
                    ", shippingFeeType=" + shippingFeeType +
                    '}';
        }
    }
}
