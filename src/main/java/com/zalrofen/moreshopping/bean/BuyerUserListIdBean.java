/*
 * Holds one result envelope made of an int status code, a message string and one nested DataBean
 * of shop-related values. Both classes are plain mutable holders with an implicit public
 * no-argument constructor and a getter and setter for every field, so whatever a setter stores is
 * what the matching getter returns. Nothing is validated or defaulted: unset references read as
 * null and an unset code reads as 0. Callers reach shop values through getData(), so they must
 * check it is non-null before reading any DataBean field.
 */
package com.zalrofen.moreshopping.bean;

public class BuyerUserListIdBean {

    /**
     * The single nested record stays null until setData is called. getData hands back that same
     * instance, so edits made through it are seen by every holder of this envelope.
     */
    private DataBean data;
    /**
     * Stored exactly as given, with null and empty strings kept unchanged.
     */
    private String msg;
    /**
     * A primitive int, so an envelope whose code was never set reads 0 and cannot be told apart
     * from one whose code was set to 0.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean reference, not a copy. A null result means setData was never
     * called or was given null.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the nested record wholesale; the previous DataBean is dropped, not merged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested type, so it can be created without an enclosing BuyerUserListIdBean and
     * attached to any envelope.
     */
    public static class DataBean {

        /**
         * Audit and version values are typed Object, so their runtime type is whatever the setter
         * received. Readers must check with instanceof before casting, or a ClassCastException
         * follows.
         */
        private Object createBy;
        private Object createTime;
        private Object updateBy;
        private Object updateTime;
        private Object versionNo;
        /**
         * Only shopName and shopLogo are typed String; every other field in this class is Object
         * and carries no type guarantee.
         */
        private Object shopId;
        private String shopName;
        private Object shopType;
        private Object sellerId;
        /**
         * imUserId and imUserdId are separate fields with separate accessors. Writing one leaves
         * the other unchanged, so code must read the same one it writes.
         */
        private Object imUserId;
        private Object imUserdId;
        private Object liveStoreName;
        private Object shopGroupId;
        private Object shopStatus;
        private Object shopCloseInfo;
        private Object shopSort;
        private String shopLogo;
        /**
         * Withdraw and count values are Object too, so arithmetic on them needs a cast to a
         * numeric type first; each is null if never set.
         */
        private Object dayWithdraw;
        private Object totalWithdraw;
        private Object goodsCount;
        private Object refounrCount;
        private Object shopBanner;
        private Object shopAvatar;
        private Object shopKeywords;
        private Object shopDescription;
        private Object shopTemp;
        private Object shopRecommend;
        /**
         * Credit and star values have no range enforced, so any value passed to their setters is
         * stored as is.
         */
        private Object shopCredit;
        private Object shopStar;
        private Object shopDesccredit;
        private Object shopServicecredit;
        private Object shopDeliverycredit;
        private Object shopZhping;
        private Object shopErxiaoshi;
        private Object shopTuihuo;
        private Object shopShiyong;
        private Object shopShiti;
        private Object shopXiaoxie;
        private Object shopHuodaofk;
        private Object shopFreeTime;
        private Object shopCreateTime;
        private Object shopStamp;
        private Object shopEndTime;
        private Object storeQtian;
        private Object shopWorkingtime;
        /**
         * No range or unit is enforced on this value; whatever the setter receives is returned
         * unchanged.
         */
        private Object shopPlatformCommissionRate;
        private Object allnum;
        /**
         * latitudeLongitude is one field, not a pair, so any split into two coordinates has to
         * happen outside this class.
         */
        private Object latitudeLongitude;
        private Object address;
        private Object phoneMassage;

        /**
         * The accessors do not follow the field declaration order. Each getter returns its field
         * directly and each setter overwrites it with no checks.
         */
        public Object getShopId() {
            return shopId;
        }

        public void setShopId(Object shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        /**
         * Accepts null or empty names without complaint, so display code must handle both.
         */
        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Object getShopType() {
            return shopType;
        }

        public void setShopType(Object shopType) {
            this.shopType = shopType;
        }

        public Object getSellerId() {
            return sellerId;
        }

        public void setSellerId(Object sellerId) {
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

        public Object getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(Object shopStatus) {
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

        /**
         * Stores the logo string as given, null included.
         */
        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public Object getShopBanner() {
            return shopBanner;
        }

        public void setShopBanner(Object shopBanner) {
            this.shopBanner = shopBanner;
        }

        public Object getShopAvatar() {
            return shopAvatar;
        }

        public void setShopAvatar(Object shopAvatar) {
            this.shopAvatar = shopAvatar;
        }

        public Object getShopKeywords() {
            return shopKeywords;
        }

        public void setShopKeywords(Object shopKeywords) {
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

        public Object getShopStar() {
            return shopStar;
        }

        public void setShopStar(Object shopStar) {
            this.shopStar = shopStar;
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

        /**
         * This name starts with store rather than shop, so a search for the shop prefix will miss
         * this accessor.
         */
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

        /**
         * The version and audit accessors sit after the shop fields and behave like the rest. They
         * do no bookkeeping of their own, so nothing updates updateTime or versionNo
         * automatically.
         */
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

        /**
         * Setting updateTime does not touch createTime or versionNo; callers that need them kept
         * in step must set each one.
         */
        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getDayWithdraw() {
            return dayWithdraw;
        }

        public void setDayWithdraw(Object dayWithdraw) {
            this.dayWithdraw = dayWithdraw;
        }

        /**
         * dayWithdraw and totalWithdraw are not linked; setting one neither changes nor checks the
         * other.
         */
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
         * refounrCount keeps this spelling in the field, the getter and the setter. A rename has
         * to change all three together with any code that names them.
         */
        public Object getRefounrCount() {
            return refounrCount;
        }

        public void setRefounrCount(Object refounrCount) {
            this.refounrCount = refounrCount;
        }

        /**
         * allnum is stored, not computed from goodsCount or any other field.
         */
        public Object getAllnum() {
            return allnum;
        }

        public void setAllnum(Object allnum) {
            this.allnum = allnum;
        }

        public Object getImUserId() {
            return imUserId;
        }

        public void setImUserId(Object imUserId) {
            this.imUserId = imUserId;
        }

        /**
         * Reads imUserdId, not imUserId.
         */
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
         * phoneMassage is the last field, and its getter and setter follow the same pass-through
         * pattern as all the others.
         */
        public Object getPhoneMassage() {
            return phoneMassage;
        }

        public void setPhoneMassage(Object phoneMassage) {
            this.phoneMassage = phoneMassage;
        }
    }
}
