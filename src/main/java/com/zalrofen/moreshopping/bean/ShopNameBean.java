/*
 * Holds a shop name with an icon given either as a string or as an int resource id, plus checked
 * and show-delete flags, and can be written to and rebuilt from an Android Parcel. writeToParcel
 * and the Parcel constructor move the five fields in the same fixed order, and CREATOR is the hook
 * the Parcelable mechanism uses to call that constructor.
 */
package com.zalrofen.moreshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopNameBean implements Parcelable {

    private String shopName;//店铺名字
    private String shopIcon;//店铺图标
    private int shopResId; //店铺图标资源id

    private boolean isChecked;
    private boolean isShowDel;//是否显示删除按钮


    /**
     * Sets the icon string only, so shopResId stays 0 and both flags start false.
     */
    public ShopNameBean(String shopName, String shopIcon) {
        this.shopName = shopName;
        this.shopIcon = shopIcon;
    }

    /**
     * Sets the resource id only, so shopIcon stays null; callers tell the two forms apart by which
     * of these is set.
     */
    public ShopNameBean(String shopName, int shopResId) {
        this.shopName = shopName;
        this.shopResId = shopResId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public int getShopResId() {
        return shopResId;
    }

    public void setShopResId(int shopResId) {
        this.shopResId = shopResId;
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    /**
     * Returns 0 because the parcel holds only strings, an int and bytes, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, icon, resource id, then the two flags as single bytes 1 or 0; the Parcel
     * constructor reads in exactly this order, so reordering or adding a field here needs the same
     * change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopName);
        dest.writeString(this.shopIcon);
        dest.writeInt(this.shopResId);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowDel ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; any nonzero flag byte becomes true.
     */
    protected ShopNameBean(Parcel in) {
        this.shopName = in.readString();
        this.shopIcon = in.readString();
        this.shopResId = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.isShowDel = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShopNameBean> CREATOR = new Parcelable.Creator<ShopNameBean>() {
        @Override
        public ShopNameBean createFromParcel(Parcel source) {
            return new ShopNameBean(source);
        }

        @Override
        public ShopNameBean[] newArray(int size) {
            return new ShopNameBean[size];
        }
    };
}
