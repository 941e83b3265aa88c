/*
 * Data holder for a rank entry that Android can pass between components as a Parcelable, with a
 * plain getter and setter per field. writeToParcel flattens the fields in one fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Each nullable
 * number is preceded by a presence byte, so null survives the round trip.
 */
package com.zalrofen.moreshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessRankListBean implements Parcelable{

    /**
     * Boxed numbers can be null, which is why each one is written with a presence byte rather than
     * bare.
     */
    private Integer id;
    private String rankName;
    private Integer rankOrder;
    private String isSeller;
    /**
     * rankMoney is the only Double, so it is the one field written and read as a double.
     */
    private Double rankMoney;
    private Integer firstRate;
    private Integer secondRate;
    private Integer thirdRate;
    /**
     * String fields need no flag because writeString and readString carry null themselves.
     */
    private String rewardValue;
    private String getCashTime;
    private String getCashLimit;
    private String numCashLimit;
    private String childrenCount;
    private String totalCommission;
    private String versionNo;
    private Integer createBy;
    private String createTime;
    private Integer updateBy;
    private String updateTime;
    private String sellerName;
    private Integer rankId;
    private Integer sendPiont;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public Integer getRankOrder() {
        return rankOrder;
    }

    public void setRankOrder(Integer rankOrder) {
        this.rankOrder = rankOrder;
    }

    public String getIsSeller() {
        return isSeller;
    }

    public void setIsSeller(String isSeller) {
        this.isSeller = isSeller;
    }

    public Double getRankMoney() {
        return rankMoney;
    }

    public void setRankMoney(Double rankMoney) {
        this.rankMoney = rankMoney;
    }

    public Integer getFirstRate() {
        return firstRate;
    }

    public void setFirstRate(Integer firstRate) {
        this.firstRate = firstRate;
    }

    public Integer getSecondRate() {
        return secondRate;
    }

    public void setSecondRate(Integer secondRate) {
        this.secondRate = secondRate;
    }

    public Integer getThirdRate() {
        return thirdRate;
    }

    public void setThirdRate(Integer thirdRate) {
        this.thirdRate = thirdRate;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getGetCashTime() {
        return getCashTime;
    }

    public void setGetCashTime(String getCashTime) {
        this.getCashTime = getCashTime;
    }

    public String getGetCashLimit() {
        return getCashLimit;
    }

    public void setGetCashLimit(String getCashLimit) {
        this.getCashLimit = getCashLimit;
    }

    public String getNumCashLimit() {
        return numCashLimit;
    }

    public void setNumCashLimit(String numCashLimit) {
        this.numCashLimit = numCashLimit;
    }

    public String getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(String childrenCount) {
        this.childrenCount = childrenCount;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Integer createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Integer updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public Integer getRankId() {
        return rankId;
    }

    public void setRankId(Integer rankId) {
        this.rankId = rankId;
    }

    public Integer getSendPiont() {
        return sendPiont;
    }

    public void setSendPiont(Integer sendPiont) {
        this.sendPiont = sendPiont;
    }


    /**
     * Reads fields in exactly the order writeToParcel wrote them; moving or dropping a single read
     * shifts every later read onto the wrong bytes. For each nullable number, a flag byte of 0
     * means null and any other value means the number follows.
     */
    protected BusinessRankListBean(Parcel in) {
        // Example: an id of 7 was written as byte 1 then int 7, so this branch reads 7; a null id
        // was written as byte 0 alone, with no int.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        rankName = in.readString();
        if (in.readByte() == 0) {
            rankOrder = null;
        } else {
            rankOrder = in.readInt();
        }
        isSeller = in.readString();
        // A double follows this flag, not an int, matching the write side.
        if (in.readByte() == 0) {
            rankMoney = null;
        } else {
            rankMoney = in.readDouble();
        }
        if (in.readByte() == 0) {
            firstRate = null;
        } else {
            firstRate = in.readInt();
        }
        if (in.readByte() == 0) {
            secondRate = null;
        } else {
            secondRate = in.readInt();
        }
        if (in.readByte() == 0) {
            thirdRate = null;
        } else {
            thirdRate = in.readInt();
        }
        rewardValue = in.readString();
        getCashTime = in.readString();
        getCashLimit = in.readString();
        numCashLimit = in.readString();
        childrenCount = in.readString();
        totalCommission = in.readString();
        versionNo = in.readString();
        // createBy comes after the seven string fields, just as it is written after them.
        if (in.readByte() == 0) {
            createBy = null;
        } else {
            createBy = in.readInt();
        }
        createTime = in.readString();
        if (in.readByte() == 0) {
            updateBy = null;
        } else {
            updateBy = in.readInt();
        }
        updateTime = in.readString();
        sellerName = in.readString();
        if (in.readByte() == 0) {
            rankId = null;
        } else {
            rankId = in.readInt();
        }
        // Last field read; the parcel position ends where writeToParcel stopped.
        if (in.readByte() == 0) {
            sendPiont = null;
        } else {
            sendPiont = in.readInt();
        }
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray only allocates an array of the
     * requested size whose slots are null.
     */
    public static final Creator<BusinessRankListBean> CREATOR = new Creator<BusinessRankListBean>() {
        @Override
        public BusinessRankListBean createFromParcel(Parcel in) {
            return new BusinessRankListBean(in);
        }

        @Override
        public BusinessRankListBean[] newArray(int size) {
            return new BusinessRankListBean[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte 0 marks null and no int follows; byte 1 comes before the value, so a reader can
        // tell 0 apart from null.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(rankName);
        if (rankOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rankOrder);
        }
        dest.writeString(isSeller);
        // Same flag scheme, with the value written as a double.
        if (rankMoney == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(rankMoney);
        }
        if (firstRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(firstRate);
        }
        if (secondRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(secondRate);
        }
        if (thirdRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(thirdRate);
        }
        // Seven strings in a row; their order must match the seven reads in the constructor.
        dest.writeString(rewardValue);
        dest.writeString(getCashTime);
        dest.writeString(getCashLimit);
        dest.writeString(numCashLimit);
        dest.writeString(childrenCount);
        dest.writeString(totalCommission);
        dest.writeString(versionNo);
        if (createBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(createBy);
        }
        dest.writeString(createTime);
        if (updateBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(updateBy);
        }
        dest.writeString(updateTime);
        dest.writeString(sellerName);
        if (rankId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rankId);
        }
        // Final field written; nothing follows sendPiont.
        if (sendPiont == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sendPiont);
        }
    }


}
