/*
 * Holds a reply made of a numeric code, a message and a list of address rows (DataBean). The outer
 * class is a plain holder with getters and setters. Each DataBean row can be written to an Android
 * Parcel and rebuilt from one, so a single address can travel in an Intent or Bundle on its own.
 * Rows are rebuilt in exactly the field order they are written, so both sides must change
 * together.
 */
package com.zalrofen.moreshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Reply of app/shopaddr/myaddr, also read raw by the confirm-order screen.
 */
public class AddressBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so anything the caller adds or removes shows up
     * in this bean; it is null if no list was ever set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One address row: two numeric ids and seven strings, which are the recipient, the phone, the
     * address split into province, city, area and street line, and the default flag.
     */
    public static class DataBean implements Parcelable {
        private long id;
        private long buyerId;
        private String trueName;
        private String mobPhone;
        private String province;
        private String city;
        private String area;
        private String agentAddr;
        /**
         * The flag is text, so test it with "1".equals(isDefault), not as a number; this form also
         * copes with a null flag.
         */
        private String isDefault;//1 默认地址

        /**
         * Leaves both ids at 0 and every string null until the setters fill them.
         */
        public DataBean() {
        }

        /**
         * Reads two longs and then seven strings in the same order writeToParcel writes them; if
         * either side is reordered, values land in the wrong fields.
         */
        protected DataBean(Parcel in) {
            this.id = in.readLong();
            this.buyerId = in.readLong();
            this.trueName = in.readString();
            this.mobPhone = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.area = in.readString();
            this.agentAddr = in.readString();
            this.isDefault = in.readString();
        }

        /**
         * Android finds this public static final field by the name CREATOR when it rebuilds a
         * DataBean or an array of them from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the given size filled with nulls; the Parcel code fills the
                // slots.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the constructor's read order: id and buyerId as longs, then the seven
            // strings.
            dest.writeLong(this.id);
            dest.writeLong(this.buyerId);
            dest.writeString(this.trueName);
            dest.writeString(this.mobPhone);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.area);
            dest.writeString(this.agentAddr);
            dest.writeString(this.isDefault);
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(long buyerId) {
            this.buyerId = buyerId;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getMobPhone() {
            return mobPhone;
        }

        public void setMobPhone(String mobPhone) {
            this.mobPhone = mobPhone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAgentAddr() {
            return agentAddr;
        }

        public void setAgentAddr(String agentAddr) {
            this.agentAddr = agentAddr;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
