/*
 * Holds one page of results as plain mutable data: paging counters plus a list of ListBeanX
 * records, each of which carries its own fields and a further list of ListBean records, giving
 * three levels of nesting. No method computes, checks or converts anything. Every getter returns
 * its field as stored and every setter overwrites it, so the values are only as consistent as
 * whatever code fills them in. Callers walk the data top-down, from StoreBean.getList to each
 * ListBeanX.getList, and must expect null at both list levels because nothing initialises the
 * lists.
 */
package com.zalrofen.moreshopping.bean.main;

import java.util.List;

/**
 * Top-level container with no declared constructor, so the implicit no-argument constructor leaves
 * every int field at 0 and the list at null until a setter runs. Any populating code therefore has
 * to set each field it wants, one by one.
 */
public class StoreBean {

    /**
     * A primitive int, so an unset count and a real count of zero both read back as 0; callers
     * cannot tell "no results" from "never filled in" by this value alone.
     */
    private int totalCount;
    private int pageSize;
    /**
     * Stored independently of totalCount and pageSize, never derived from them. With totalCount 45
     * and pageSize 10 the bean keeps whatever totalPage was set, not the 5 that ceiling division
     * would give, so code that needs the page count must trust the setter's caller or compute it
     * itself.
     */
    private int totalPage;
    /**
     * No bounds check ties currPage to totalPage, so a current page of 7 with a total of 5 is
     * stored as is; pagination logic has to compare the two itself before requesting a next page.
     */
    private int currPage;
    /**
     * Starts as null, not an empty list, because there is no initialiser; iterating getList()
     * before setList has run throws a NullPointerException.
     */
    private List<ListBeanX> list;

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
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * what every other holder of this bean sees.
     */
    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference without copying it, and accepts null. Later changes the
     * caller makes to that same list show up through getList, and passing null puts the bean back
     * into its unset state.
     */
    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Static nested class, so an instance holds no link to a StoreBean and can be created on its
     * own as new StoreBean.ListBeanX(). Its fields mix primitives, Strings and raw Object. The
     * primitives read as 0 when unset, while the others read as null. The only link back to the
     * outer page is membership in the outer list.
     */
    public static class ListBeanX {

        /**
         * Primitive int defaulting to 0; nothing in the class relates it to the size of the nested
         * list, so the two can differ freely.
         */
        private int allnum;
        /**
         * Declared as Object, like most fields here, so any value type can be stored and getters
         * hand it back untyped. Callers must test with instanceof or cast, and a cast to the wrong
         * type fails at the caller with a ClassCastException, not here.
         */
        private Object shopType;
        private int sellerId;
        private Object liveStoreName;
        private Object shopGroupId;
        private int shopStatus;
        private Object shopCloseInfo;
        private Object shopSort;
        /**
         * One of three String fields in this class (with shopAvatar and shopKeywords); each starts
         * as null, so string operations on them need a null check first.
         */
        private String shopLogo;
        private Object shopBanner;
        private String shopAvatar;
        private String shopKeywords;
        private Object shopDescription;
        private Object shopTemp;
        private Object shopRecommend;
        private Object shopCredit;
        private Object shopDesccredit;
        private Object shopServicecredit;
        private Object shopDeliverycredit;
        private Object shopStamp;
        private Object shopWorkingtime;
        private Object storeQtian;
        private Object shopZhping;
        private Object shopErxiaoshi;
        private Object shopTuihuo;
        private Object shopShiyong;
        private Object shopShiti;
        private Object shopXiaoxie;
        private Object shopHuodaofk;
        private Object shopFreeTime;
        private Object shopCreateTime;
        private Object shopEndTime;
        private Object shopPlatformCommissionRate;
        private Object latitudeLongitude;
        private Object versionNo;
        private Object createBy;
        /**
         * Typed long here, while ListBean declares its createTime as Object. The same field name
         * therefore carries a primitive defaulting to 0 at this level and a possibly null
         * reference one level down.
         */
        private long createTime;
        /**
         * Primitive int in this class but Object in ListBean, so the two updateBy values cannot be
         * compared with == without first converting the Object side.
         */
        private int updateBy;
        private long updateTime;
        private Object dayWithdraw;
        private Object totalWithdraw;
        private Object goodsCount;
        private Object refounrCount;
        /**
         * Nested goods-level records; null until setList is called, mirroring the outer list's
         * behaviour.
         */
        private List<ListBean> list;
        /**
         * Declared as int here, whereas ListBean.shopId is Object. If a ListBean holds Integer 7,
         * Integer.valueOf(7).equals it and matching against this 7 succeeds. If it holds Long 7L
         * the equals check returns false even though the numbers agree, so matching children to
         * parents by shop id depends on the boxed type stored.
         */
        private int shopId;
        private String shopName;

        /**
         * Never returns null because the field is primitive; an unset id reads as 0, which callers
         * must not mistake for a real id if 0 can occur.
         */
        public int getShopId() {
            return shopId;
        }

        /**
         * Plain overwrite with no range check, so negative or zero ids are stored unchanged.
         */
        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Object getShopType() {
            return shopType;
        }

        public void setShopType(Object shopType) {
            this.shopType = shopType;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public Object getLiveStoreName() {
            return liveStoreName;
        }

        public void setLiveStoreName(Object liveStoreName) {
            this.liveStoreName = liveStoreName;
        }

        public Object getShopGroupId() {
            return shopGroupId;
        }

        public void setShopGroupId(Object shopGroupId) {
            this.shopGroupId = shopGroupId;
        }

        /**
         * A primitive status that defaults to 0. The class attaches no meaning to any value, so
         * interpreting the number is left to callers.
         */
        public int getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(int shopStatus) {
            this.shopStatus = shopStatus;
        }

        public Object getShopCloseInfo() {
            return shopCloseInfo;
        }

        public void setShopCloseInfo(Object shopCloseInfo) {
            this.shopCloseInfo = shopCloseInfo;
        }

        /**
         * Returns whatever object was stored, possibly null; ordering code that compares these
         * values must supply its own comparator that tolerates null and mixed types.
         */
        public Object getShopSort() {
            return shopSort;
        }

        public void setShopSort(Object shopSort) {
            this.shopSort = shopSort;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public Object getShopBanner() {
            return shopBanner;
        }

        public void setShopBanner(Object shopBanner) {
            this.shopBanner = shopBanner;
        }

        public String getShopAvatar() {
            return shopAvatar;
        }

        public void setShopAvatar(String shopAvatar) {
            this.shopAvatar = shopAvatar;
        }

        public String getShopKeywords() {
            return shopKeywords;
        }

        public void setShopKeywords(String shopKeywords) {
            this.shopKeywords = shopKeywords;
        }

        public Object getShopDescription() {
            return shopDescription;
        }

        public void setShopDescription(Object shopDescription) {
            this.shopDescription = shopDescription;
        }

        public Object getShopTemp() {
            return shopTemp;
        }

        public void setShopTemp(Object shopTemp) {
            this.shopTemp = shopTemp;
        }

        public Object getShopRecommend() {
            return shopRecommend;
        }

        public void setShopRecommend(Object shopRecommend) {
            this.shopRecommend = shopRecommend;
        }

        public Object getShopCredit() {
            return shopCredit;
        }

        public void setShopCredit(Object shopCredit) {
            this.shopCredit = shopCredit;
        }

        public Object getShopDesccredit() {
            return shopDesccredit;
        }

        public void setShopDesccredit(Object shopDesccredit) {
            this.shopDesccredit = shopDesccredit;
        }

        public Object getShopServicecredit() {
            return shopServicecredit;
        }

        public void setShopServicecredit(Object shopServicecredit) {
            this.shopServicecredit = shopServicecredit;
        }

        public Object getShopDeliverycredit() {
            return shopDeliverycredit;
        }

        public void setShopDeliverycredit(Object shopDeliverycredit) {
            this.shopDeliverycredit = shopDeliverycredit;
        }

        public Object getShopStamp() {
            return shopStamp;
        }

        public void setShopStamp(Object shopStamp) {
            this.shopStamp = shopStamp;
        }

        public Object getShopWorkingtime() {
            return shopWorkingtime;
        }

        public void setShopWorkingtime(Object shopWorkingtime) {
            this.shopWorkingtime = shopWorkingtime;
        }

        public Object getStoreQtian() {
            return storeQtian;
        }

        public void setStoreQtian(Object storeQtian) {
            this.storeQtian = storeQtian;
        }

        public Object getShopZhping() {
            return shopZhping;
        }

        public void setShopZhping(Object shopZhping) {
            this.shopZhping = shopZhping;
        }

        public Object getShopErxiaoshi() {
            return shopErxiaoshi;
        }

        public void setShopErxiaoshi(Object shopErxiaoshi) {
            this.shopErxiaoshi = shopErxiaoshi;
        }

        public Object getShopTuihuo() {
            return shopTuihuo;
        }

        public void setShopTuihuo(Object shopTuihuo) {
            this.shopTuihuo = shopTuihuo;
        }

        public Object getShopShiyong() {
            return shopShiyong;
        }

        public void setShopShiyong(Object shopShiyong) {
            this.shopShiyong = shopShiyong;
        }

        public Object getShopShiti() {
            return shopShiti;
        }

        public void setShopShiti(Object shopShiti) {
            this.shopShiti = shopShiti;
        }

        public Object getShopXiaoxie() {
            return shopXiaoxie;
        }

        public void setShopXiaoxie(Object shopXiaoxie) {
            this.shopXiaoxie = shopXiaoxie;
        }

        public Object getShopHuodaofk() {
            return shopHuodaofk;
        }

        public void setShopHuodaofk(Object shopHuodaofk) {
            this.shopHuodaofk = shopHuodaofk;
        }

        public Object getShopFreeTime() {
            return shopFreeTime;
        }

        public void setShopFreeTime(Object shopFreeTime) {
            this.shopFreeTime = shopFreeTime;
        }

        public Object getShopCreateTime() {
            return shopCreateTime;
        }

        public void setShopCreateTime(Object shopCreateTime) {
            this.shopCreateTime = shopCreateTime;
        }

        public Object getShopEndTime() {
            return shopEndTime;
        }

        public void setShopEndTime(Object shopEndTime) {
            this.shopEndTime = shopEndTime;
        }

        public Object getShopPlatformCommissionRate() {
            return shopPlatformCommissionRate;
        }

        public void setShopPlatformCommissionRate(Object shopPlatformCommissionRate) {
            this.shopPlatformCommissionRate = shopPlatformCommissionRate;
        }

        public Object getLatitudeLongitude() {
            return latitudeLongitude;
        }

        public void setLatitudeLongitude(Object latitudeLongitude) {
            this.latitudeLongitude = latitudeLongitude;
        }

        public Object getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(Object versionNo) {
            this.versionNo = versionNo;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        /**
         * Returns the stored long unchanged; 0 means either unset or a genuine zero, as the class
         * performs no conversion or validation.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }

        /**
         * Same primitive rules as getCreateTime: returns the stored long, defaulting to 0.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public Object getDayWithdraw() {
            return dayWithdraw;
        }

        public void setDayWithdraw(Object dayWithdraw) {
            this.dayWithdraw = dayWithdraw;
        }

        public Object getTotalWithdraw() {
            return totalWithdraw;
        }

        public void setTotalWithdraw(Object totalWithdraw) {
            this.totalWithdraw = totalWithdraw;
        }

        public Object getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(Object goodsCount) {
            this.goodsCount = goodsCount;
        }

        /**
         * Returns the raw Object as stored; there is no numeric conversion, so arithmetic on it
         * requires a cast by the caller.
         */
        public Object getRefounrCount() {
            return refounrCount;
        }

        public void setRefounrCount(Object refounrCount) {
            this.refounrCount = refounrCount;
        }

        /**
         * Returns the live list reference for this record, so changes through it affect this
         * ListBeanX directly; null until setList has been called.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given list reference as is, null included, without copying; the ListBeanX and
         * the caller then share one list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Read-only access to the primitive allnum; returns 0 when it was never set.
         */
        public int getAllnum() {
            return allnum;
        }

        public void setAllnum(int allnum) {
            this.allnum = allnum;
        }

        /**
         * Static nested inside ListBeanX and referenced from outside as
         * StoreBean.ListBeanX.ListBean. It holds no reference to its enclosing ListBeanX, so the
         * parent relationship exists only through that parent's list. All but two of its fields
         * are raw Object, picture being a String and shippingFee a Double, so nearly every value
         * needs a type check before use.
         */
        public static class ListBean {

            private Object goodsId;
            private Object productId;
            private Object goodsName;
            private Object shopId;
            private Object sellerId;
            private Object navId;
            private Object saleArea;
            private Object categoryId;
            private Object categoryId1;
            private Object categoryId2;
            private Object categoryId3;
            private Object brandName;
            private Object groupIdArray;
            private Object goodsType;
            private Object costPrice;
            private Object goodsDiscount;
            /**
             * Boxed Double, not a primitive, so it starts as null and can be set back to null;
             * assigning it to a double variable triggers auto-unboxing and throws a
             * NullPointerException when it is null.
             */
            private Double shippingFee;
            private Object stock;
            private Object minStockAlarm;
            private Object imgIdArray;
            private Object goodsVideo;
            /**
             * The only String field in ListBean; defaults to null.
             */
            private String picture;
            private Object detailsImgArray;
            private Object keywords;
            private Object introduction;
            private Object goodsDesc;
            private Object saleDate;
            private Object goodCreateTime;
            private Object goodUpdateTime;
            private Object clicks;
            private Object sales;
            private Object collects;
            private Object star;
            private Object evaluates;
            private Object matchPoint;
            private Object matchRatio;
            private Object realSales;
            private Object goodsStatus;
            private Object hasSku;
            private Object versionNo;
            private Object createBy;
            private Object createTime;
            private Object updateBy;
            private Object updateTime;
            private Object promotionType;
            private Object promoteId;
            private Object price;
            private Object marketPrice;
            private Object promotionPrice;
            private Object pointExchangeType;
            private Object pointExchange;
            private Object givePoint;
            private Object isMemberDiscount;
            private Object shippingFeeId;
            private Object maxBuy;
            private Object shares;
            private Object provinceId;
            private Object cityId;
            private Object qrcode;
            private Object code;
            private Object isStockVisible;
            private Object isHot;
            private Object isRecommend;
            private Object isNew;
            private Object isBill;
            private Object sort;
            private Object skuImgArray;
            private Object shippingFeeType;

            public Object getGoodsId() {
                return goodsId;
            }

            /**
             * Accepts any object with no type restriction, so an id might be stored as an Integer,
             * Long or String, depending on the caller. Equality checks against it then depend on
             * that exact boxed type.
             */
            public void setGoodsId(Object goodsId) {
                this.goodsId = goodsId;
            }

            public Object getProductId() {
                return productId;
            }

            public void setProductId(Object productId) {
                this.productId = productId;
            }

            public Object getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(Object goodsName) {
                this.goodsName = goodsName;
            }

            /**
             * Returns the id as a raw Object, unlike the int getter on ListBeanX; comparing the
             * two needs a cast or a conversion such as ((Number) value).intValue(), which itself
             * throws a ClassCastException if a String was stored.
             */
            public Object getShopId() {
                return shopId;
            }

            public void setShopId(Object shopId) {
                this.shopId = shopId;
            }

            public Object getSellerId() {
                return sellerId;
            }

            public void setSellerId(Object sellerId) {
                this.sellerId = sellerId;
            }

            public Object getNavId() {
                return navId;
            }

            public void setNavId(Object navId) {
                this.navId = navId;
            }

            public Object getSaleArea() {
                return saleArea;
            }

            public void setSaleArea(Object saleArea) {
                this.saleArea = saleArea;
            }

            public Object getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(Object categoryId) {
                this.categoryId = categoryId;
            }

            public Object getCategoryId1() {
                return categoryId1;
            }

            public void setCategoryId1(Object categoryId1) {
                this.categoryId1 = categoryId1;
            }

            public Object getCategoryId2() {
                return categoryId2;
            }

            public void setCategoryId2(Object categoryId2) {
                this.categoryId2 = categoryId2;
            }

            public Object getCategoryId3() {
                return categoryId3;
            }

            public void setCategoryId3(Object categoryId3) {
                this.categoryId3 = categoryId3;
            }

            public Object getBrandName() {
                return brandName;
            }

            public void setBrandName(Object brandName) {
                this.brandName = brandName;
            }

            public Object getGroupIdArray() {
                return groupIdArray;
            }

            public void setGroupIdArray(Object groupIdArray) {
                this.groupIdArray = groupIdArray;
            }

            public Object getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(Object goodsType) {
                this.goodsType = goodsType;
            }

            /**
             * Price-like values here are untyped; code doing arithmetic must cast, for example to
             * Number, and choose a precision itself, since the class stores no scale or currency.
             */
            public Object getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(Object costPrice) {
                this.costPrice = costPrice;
            }

            public Object getGoodsDiscount() {
                return goodsDiscount;
            }

            public void setGoodsDiscount(Object goodsDiscount) {
                this.goodsDiscount = goodsDiscount;
            }

            /**
             * May return null. Writing double fee = getShippingFee() unboxes it and throws a
             * NullPointerException when unset, so callers should test for null or use the Double
             * directly.
             */
            public Double getShippingFee() {
                return shippingFee;
            }

            /**
             * Accepts null as well as any Double, so clearing the fee is done by passing null.
             */
            public void setShippingFee(Double shippingFee) {
                this.shippingFee = shippingFee;
            }

            public Object getStock() {
                return stock;
            }

            public void setStock(Object stock) {
                this.stock = stock;
            }

            public Object getMinStockAlarm() {
                return minStockAlarm;
            }

            public void setMinStockAlarm(Object minStockAlarm) {
                this.minStockAlarm = minStockAlarm;
            }

            public Object getImgIdArray() {
                return imgIdArray;
            }

            public void setImgIdArray(Object imgIdArray) {
                this.imgIdArray = imgIdArray;
            }

            public Object getGoodsVideo() {
                return goodsVideo;
            }

            public void setGoodsVideo(Object goodsVideo) {
                this.goodsVideo = goodsVideo;
            }

            /**
             * Returns the stored String or null; no path prefixing or validation is applied.
             */
            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public Object getDetailsImgArray() {
                return detailsImgArray;
            }

            public void setDetailsImgArray(Object detailsImgArray) {
                this.detailsImgArray = detailsImgArray;
            }

            public Object getKeywords() {
                return keywords;
            }

            public void setKeywords(Object keywords) {
                this.keywords = keywords;
            }

            public Object getIntroduction() {
                return introduction;
            }

            public void setIntroduction(Object introduction) {
                this.introduction = introduction;
            }

            public Object getGoodsDesc() {
                return goodsDesc;
            }

            public void setGoodsDesc(Object goodsDesc) {
                this.goodsDesc = goodsDesc;
            }

            public Object getSaleDate() {
                return saleDate;
            }

            public void setSaleDate(Object saleDate) {
                this.saleDate = saleDate;
            }

            public Object getGoodCreateTime() {
                return goodCreateTime;
            }

            public void setGoodCreateTime(Object goodCreateTime) {
                this.goodCreateTime = goodCreateTime;
            }

            public Object getGoodUpdateTime() {
                return goodUpdateTime;
            }

            public void setGoodUpdateTime(Object goodUpdateTime) {
                this.goodUpdateTime = goodUpdateTime;
            }

            public Object getClicks() {
                return clicks;
            }

            public void setClicks(Object clicks) {
                this.clicks = clicks;
            }

            public Object getSales() {
                return sales;
            }

            public void setSales(Object sales) {
                this.sales = sales;
            }

            public Object getCollects() {
                return collects;
            }

            public void setCollects(Object collects) {
                this.collects = collects;
            }

            public Object getStar() {
                return star;
            }

            public void setStar(Object star) {
                this.star = star;
            }

            public Object getEvaluates() {
                return evaluates;
            }

            public void setEvaluates(Object evaluates) {
                this.evaluates = evaluates;
            }

            public Object getMatchPoint() {
                return matchPoint;
            }

            public void setMatchPoint(Object matchPoint) {
                this.matchPoint = matchPoint;
            }

            public Object getMatchRatio() {
                return matchRatio;
            }

            public void setMatchRatio(Object matchRatio) {
                this.matchRatio = matchRatio;
            }

            public Object getRealSales() {
                return realSales;
            }

            public void setRealSales(Object realSales) {
                this.realSales = realSales;
            }

            public Object getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(Object goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public Object getHasSku() {
                return hasSku;
            }

            public void setHasSku(Object hasSku) {
                this.hasSku = hasSku;
            }

            public Object getVersionNo() {
                return versionNo;
            }

            public void setVersionNo(Object versionNo) {
                this.versionNo = versionNo;
            }

            public Object getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            /**
             * Unlike ListBeanX.getCreateTime, this returns Object and may be null, so code
             * treating both levels uniformly cannot rely on a long here.
             */
            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(Object updateBy) {
                this.updateBy = updateBy;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(Object promotionType) {
                this.promotionType = promotionType;
            }

            public Object getPromoteId() {
                return promoteId;
            }

            public void setPromoteId(Object promoteId) {
                this.promoteId = promoteId;
            }

            /**
             * Returns the raw stored value. If it holds a Double 9.9, casting to Integer throws a
             * ClassCastException, while casting to Number and calling doubleValue() yields 9.9, so
             * Number is the wider choice for callers.
             */
            public Object getPrice() {
                return price;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public Object getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(Object marketPrice) {
                this.marketPrice = marketPrice;
            }

            public Object getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(Object promotionPrice) {
                this.promotionPrice = promotionPrice;
            }

            public Object getPointExchangeType() {
                return pointExchangeType;
            }

            public void setPointExchangeType(Object pointExchangeType) {
                this.pointExchangeType = pointExchangeType;
            }

            public Object getPointExchange() {
                return pointExchange;
            }

            public void setPointExchange(Object pointExchange) {
                this.pointExchange = pointExchange;
            }

            public Object getGivePoint() {
                return givePoint;
            }

            public void setGivePoint(Object givePoint) {
                this.givePoint = givePoint;
            }

            /**
             * Flag-like fields such as this one are plain Object, so a value may arrive as a
             * Boolean, a number or a String; callers must decide how to read each form, since
             * Boolean.TRUE.equals(1) is false.
             */
            public Object getIsMemberDiscount() {
                return isMemberDiscount;
            }

            public void setIsMemberDiscount(Object isMemberDiscount) {
                this.isMemberDiscount = isMemberDiscount;
            }

            public Object getShippingFeeId() {
                return shippingFeeId;
            }

            public void setShippingFeeId(Object shippingFeeId) {
                this.shippingFeeId = shippingFeeId;
            }

            public Object getMaxBuy() {
                return maxBuy;
            }

            public void setMaxBuy(Object maxBuy) {
                this.maxBuy = maxBuy;
            }

            public Object getShares() {
                return shares;
            }

            public void setShares(Object shares) {
                this.shares = shares;
            }

            public Object getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(Object provinceId) {
                this.provinceId = provinceId;
            }

            public Object getCityId() {
                return cityId;
            }

            public void setCityId(Object cityId) {
                this.cityId = cityId;
            }

            public Object getQrcode() {
                return qrcode;
            }

            public void setQrcode(Object qrcode) {
                this.qrcode = qrcode;
            }

            public Object getCode() {
                return code;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            public Object getIsStockVisible() {
                return isStockVisible;
            }

            public void setIsStockVisible(Object isStockVisible) {
                this.isStockVisible = isStockVisible;
            }

            public Object getIsHot() {
                return isHot;
            }

            public void setIsHot(Object isHot) {
                this.isHot = isHot;
            }

            public Object getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(Object isRecommend) {
                this.isRecommend = isRecommend;
            }

            public Object getIsNew() {
                return isNew;
            }

            public void setIsNew(Object isNew) {
                this.isNew = isNew;
            }

            public Object getIsBill() {
                return isBill;
            }

            public void setIsBill(Object isBill) {
                this.isBill = isBill;
            }

            /**
             * Returns the stored value untyped. Sorting lists of ListBean by it needs a comparator
             * that casts and handles null, because Object is not Comparable.
             */
            public Object getSort() {
                return sort;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public Object getSkuImgArray() {
                return skuImgArray;
            }

            public void setSkuImgArray(Object skuImgArray) {
                this.skuImgArray = skuImgArray;
            }

            public Object getShippingFeeType() {
                return shippingFeeType;
            }

            /**
             * Last mutator of the innermost record; like every other setter it overwrites without
             * validation, so any value, null included, is accepted and returned unchanged by
             * getShippingFeeType.
             */
            public void setShippingFeeType(Object shippingFeeType) {
                this.shippingFeeType = shippingFeeType;
            }
        }
    }
}
