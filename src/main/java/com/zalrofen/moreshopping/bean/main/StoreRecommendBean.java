/*
 * Holds one shop record and, in its list field, the goods records attached to that shop, as a
 * plain mutable data holder with no behaviour of its own. Every field is private and reached only
 * through a getter that returns the stored value unchanged and a setter that overwrites it, with
 * no validation, conversion or derived value anywhere. Primitive fields read as 0 until set, while
 * String, Object, Double and List fields read as null until set. The nested ListBean is static, so
 * goods records can be created and filled without any enclosing shop instance. Calls may come in
 * any order; a getter only reflects the last setter call.
 */
package com.zalrofen.moreshopping.bean.main;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only way to create an
 * instance, and every field starts at its default until a setter runs.
 */
public class StoreRecommendBean {
    /**
     * Stored as a primitive int, so an instance whose id was never set reports 0, which cannot be
     * told apart from a real id of 0.
     */
    private int shopId;
    /**
     * Null until setShopName is called; no trimming or empty check is applied, so an empty string
     * is stored as given.
     */
    private String shopName;
    /**
     * Typed as Object, so the setter accepts a value of any class; a reader must test with
     * instanceof before casting, since a cast to the wrong type throws ClassCastException at the
     * call site, not here.
     */
    private Object shopType;
    private int sellerId;
    private Object liveStoreName;
    private Object shopGroupId;
    /**
     * Any int is accepted, including negative values; the class checks no allowed range or set of
     * codes.
     */
    private int shopStatus;
    private Object shopCloseInfo;
    private Object shopSort;
    /**
     * The three String fields from here on are the only text-typed shop fields besides shopName;
     * each stays null until set.
     */
    private String shopLogo;
    private Object shopBanner;
    private String shopAvatar;
    private String shopKeywords;
    private Object shopDescription;
    private Object shopTemp;
    private Object shopRecommend;
    /**
     * Primitive int like shopStatus, so an unset credit reads as 0 rather than null, while the
     * neighbouring credit fields below are Object and read as null when unset.
     */
    private int shopCredit;
    /**
     * These three credit fields use Object while shopCredit uses int, so code that combines them
     * must unbox or convert each one separately and handle null for these but not for shopCredit.
     */
    private Object shopDesccredit;
    private Object shopServicecredit;
    private Object shopDeliverycredit;
    private Object shopStamp;
    private Object shopWorkingtime;
    /**
     * Each Object field in this run keeps whatever value is set and is returned as the same
     * reference; nothing converts it to a number, flag or string.
     */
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
     * A long holds values beyond the int range, for example 5_000_000_000, which exceeds
     * Integer.MAX_VALUE of 2_147_483_647 and would wrap if narrowed to int with a cast.
     */
    private long createTime;
    /**
     * Primitive int while createBy just above is Object, so the two audit-style fields differ in
     * both default (0 versus null) and the casting a reader needs.
     */
    private int updateBy;
    /**
     * Same long width as createTime; unset reads as 0L.
     */
    private long updateTime;
    private Object dayWithdraw;
    private Object totalWithdraw;
    private Object goodsCount;
    private Object refounrCount;
    /**
     * Stored independently of the list field: setting a list of three goods does not change
     * allnum, and setting allnum to 10 does not resize the list, so the two can disagree.
     */
    private int allnum;
    private Object imUserId;
    private Object imUserdId;
    private Object address;
    /**
     * Holds the nested goods records; null until setList is called, and an empty list and a null
     * list are both possible and distinct states.
     */
    private List<ListBean> list;

    /**
     * Returns 0 for a never-set instance because the field is a primitive int.
     */
    public int getShopId() {
        return shopId;
    }

    /**
     * Overwrites without any check; calling it twice keeps only the second value.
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
     * Returns the raw int status with no mapping to names or enums.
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

    /**
     * Returns 0 when unset, unlike the Object credit getters which return null.
     */
    public int getShopCredit() {
        return shopCredit;
    }

    public void setShopCredit(int shopCredit) {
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
     * Returns 0L when unset; the value is returned exactly as stored with no unit conversion.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Accepts any long, including negative values and 0.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    /**
     * Takes a primitive int, so passing a null Integer from elsewhere unboxes and throws
     * NullPointerException before this method body runs.
     */
    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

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

    public Object getRefounrCount() {
        return refounrCount;
    }

    public void setRefounrCount(Object refounrCount) {
        this.refounrCount = refounrCount;
    }

    /**
     * Returns the stored count only; it is never recomputed from the list size.
     */
    public int getAllnum() {
        return allnum;
    }

    /**
     * Does not touch the list field, so the two stay consistent only if the caller keeps them so.
     */
    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public Object getImUserId() {
        return imUserId;
    }

    public void setImUserId(Object imUserId) {
        this.imUserId = imUserId;
    }

    public Object getImUserdId() {
        return imUserdId;
    }

    public void setImUserdId(Object imUserdId) {
        this.imUserdId = imUserdId;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes through it
     * are seen by every other holder of this instance; callers iterating it must check for null
     * first.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as is, so later edits the caller makes to that list show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested type, so it holds no reference to a StoreRecommendBean and its instances can
     * outlive or be shared between shop records; like the outer class it has only the implicit
     * no-argument constructor.
     */
    public static class ListBean {
        /**
         * The only primitive field in this type, so an unset goods id reads as 0 while every other
         * field reads as null.
         */
        private int goodsId;
        private Object productId;
        private Object goodsName;
        /**
         * Object here but int in the outer class, so matching a goods record to its shop needs a
         * conversion; for example an Integer 5 from the outer getter is not equals to a Long 5 if
         * that is what this field holds.
         */
        private Object shopId;
        private Object sellerId;
        private Object saleArea;
        private Object navId;
        private Object categoryId;
        private Object categoryId1;
        private Object categoryId2;
        private Object categoryId3;
        private Object brandName;
        private Object groupIdArray;
        private Object goodsType;
        private Object costPrice;
        private Object goodsDiscount;
        private Object marketPrice;
        /**
         * The one boxed-number field in this type, so it may be null; unboxing a null Double to
         * double throws NullPointerException.
         */
        private Double shippingFee;
        private Object addMoney;
        private Object stock;
        private Object minStockAlarm;
        private Object imgIdArray;
        private Object goodsVideo;
        /**
         * The only String field in this type, so it can be read without a cast, unlike goodsName
         * and the other text-like fields which are Object.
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
        private Object isRecommend;
        private Object sort;
        private Object hasSku;
        private Object versionNo;
        private Object createBy;
        /**
         * Object here while the outer createTime is a long, so a value copied between the two must
         * be converted and checked for null.
         */
        private Object createTime;
        private Object updateBy;
        private Object updateTime;
        private Object promotionType;
        private Object promoteId;
        private Object price;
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
        private Object isNew;
        private Object isBill;
        private Object skuImgArray;
        private Object shippingFeeType;
        private Object goodsQitian;
        private Object goodsFahuo;
        private Object goodsTuikuan;

        /**
         * Returns 0 when the id was never set.
         */
        public int getGoodsId() {
            return goodsId;
        }

        /**
         * Accepts any int, including 0 and negatives, with no uniqueness check across the list.
         */
        public void setGoodsId(int goodsId) {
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
         * Returns whatever object was stored, with no conversion to int, so callers must cast or
         * convert before comparing with the outer getShopId.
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

        public Object getSaleArea() {
            return saleArea;
        }

        public void setSaleArea(Object saleArea) {
            this.saleArea = saleArea;
        }

        public Object getNavId() {
            return navId;
        }

        public void setNavId(Object navId) {
            this.navId = navId;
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

        public Object getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(Object marketPrice) {
            this.marketPrice = marketPrice;
        }

        /**
         * Declared to return Object although the field is a Double, so callers must cast the
         * result back to Double before arithmetic, and must check it for null before unboxing.
         */
        public Object getShippingFee() {
            return shippingFee;
        }

        /**
         * Takes a boxed Double, so null is accepted and stored, and a later read returns null
         * rather than 0.0.
         */
        public void setShippingFee(Double shippingFee) {
            this.shippingFee = shippingFee;
        }

        public Object getAddMoney() {
            return addMoney;
        }

        public void setAddMoney(Object addMoney) {
            this.addMoney = addMoney;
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
         * Returns the stored String or null; no prefix or path handling is applied.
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

        public Object getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(Object isRecommend) {
            this.isRecommend = isRecommend;
        }

        public Object getSort() {
            return sort;
        }

        public void setSort(Object sort) {
            this.sort = sort;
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
         * Returns the raw Object, which may be null, a boxed number or any other type the setter
         * received.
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
         * Returns the stored price object without rounding, scaling or unit conversion, so any
         * arithmetic must first cast it to a concrete numeric type.
         */
        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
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

        /**
         * Returns the stored value unchanged; the class does not generate or validate it.
         */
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

        public Object getSkuImgArray() {
            return skuImgArray;
        }

        public void setSkuImgArray(Object skuImgArray) {
            this.skuImgArray = skuImgArray;
        }

        public Object getShippingFeeType() {
            return shippingFeeType;
        }

        public void setShippingFeeType(Object shippingFeeType) {
            this.shippingFeeType = shippingFeeType;
        }

        public Object getGoodsQitian() {
            return goodsQitian;
        }

        public void setGoodsQitian(Object goodsQitian) {
            this.goodsQitian = goodsQitian;
        }

        public Object getGoodsFahuo() {
            return goodsFahuo;
        }

        public void setGoodsFahuo(Object goodsFahuo) {
            this.goodsFahuo = goodsFahuo;
        }

        /**
         * Last getter in the type; like the others it only returns the stored reference.
         */
        public Object getGoodsTuikuan() {
            return goodsTuikuan;
        }

        /**
         * Overwrites the field with the given object, null included, and has no effect on any
         * other field.
         */
        public void setGoodsTuikuan(Object goodsTuikuan) {
            this.goodsTuikuan = goodsTuikuan;
        }
    }
}
