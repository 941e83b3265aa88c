package com.zalrofen.moreshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Wares that also carries cart state. New instances start checked with the rule shown, and the
 * delete, action and type-select flags start false.
 */
@SuppressWarnings("ALL")
public class ShoppingCartold extends Wares implements Parcelable {
    private int count;
    private  boolean isChecked = true;
    private boolean isShowDelete;
    private boolean isShowAction;
    private boolean isShowTypeSelect;
    private boolean isShowRule = true;

    public ShoppingCartold() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public boolean isShowAction() {
        return isShowAction;
    }

    public void setShowAction(boolean showAction) {
        isShowAction = showAction;
    }

    public boolean isShowTypeSelect() {
        return isShowTypeSelect;
    }

    public void setShowTypeSelect(boolean showTypeSelect) {
        isShowTypeSelect = showTypeSelect;
    }

    public boolean isShowRule() {
        return isShowRule;
    }

    public void setShowRule(boolean showRule) {
        isShowRule = showRule;
    }

    /**
     * Declared on this class so that unparceling yields a ShoppingCartold with its cart fields,
     * not only the parent type.
     */
    public static final Creator<ShoppingCartold> CREATOR = new Creator<ShoppingCartold>() {
        @Override
        public ShoppingCartold createFromParcel(Parcel source) {
            return new ShoppingCartold(source);
        }

        @Override
        public ShoppingCartold[] newArray(int size) {
            return new ShoppingCartold[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent's fields are written first through super, then count and the five flags as bytes.
     * The Parcel constructor must read them in this same order, so new fields go at the end of
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowDelete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowAction ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowTypeSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowRule ? (byte) 1 : (byte) 0);
    }

    /**
     * super(in) must run first so the parent's part of the Parcel is consumed before this class
     * reads its own fields.
     */
    protected ShoppingCartold(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.isShowDelete = in.readByte() != 0;
        this.isShowAction = in.readByte() != 0;
        this.isShowTypeSelect = in.readByte() != 0;
        this.isShowRule = in.readByte() != 0;
    }
}
