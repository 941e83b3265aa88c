/*
 * Extends Wares with cart state: a count, five display or selection flags, cart and sku ids, a
 * shop title, a spec text and an order type. writeToParcel first writes the Wares part through
 * super and then the cart fields, and the Parcel constructor reads them back in the same order,
 * starting with super(in). Because CREATOR is declared here, unparceling builds a full
 * ShoppingCart. The no-arg constructor leaves count at 0, both ids null and the isChecked and
 * isShowRule flags at their true defaults.
 */
package com.zalrofen.moreshopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("ALL")
public class ShoppingCart extends Wares implements Parcelable {
    private int count;
    /**
     * Starts true, so a newly built cart item counts as checked until setIsChecked(false); an
     * unparceled item takes the value from the parcel instead.
     */
    private  boolean isChecked = true;
    private boolean isShowDelete;
    private boolean isShowAction;
    private boolean isShowTypeSelect;
    /**
     * Also starts true on a new item, unlike the other show flags, which start false.
     */
    private boolean isShowRule = true;
    /**
     * cartId and skuId are boxed Longs, so they can be null; the parcel code below uses writeValue
     * and readValue for that reason.
     */
    private Long cartId;
    private Long skuId;
    private String title;//店铺名字
    private String rule;//商品规格
    private String orderType;

    public ShoppingCart() {
    }

    public int getCount() {
        return count;
    }

    /**
     * Accepts any int, including 0 or negative, with no lower bound.
     */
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

    public Long getCartId() {
        return cartId;
    }

    public void setCartId(Long cartId) {
        this.cartId = cartId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Declared on this class so that unparceling yields a ShoppingCart with its cart fields,
     * not only the parent type.
     */
    public static final Creator<ShoppingCart> CREATOR = new Creator<ShoppingCart>() {
        // Delegates to the Parcel constructor, which restores the Wares fields first and then this
        // class's own fields.
        @Override
        public ShoppingCart createFromParcel(Parcel source) {
            return new ShoppingCart(source);
        }

        @Override
        public ShoppingCart[] newArray(int size) {
            return new ShoppingCart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must go first, because the Parcel constructor calls super(in) before
        // reading anything else; writing them later would shift every read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.count);
        // Each of the five flags takes one byte, 1 for true and 0 for false, in the order the
        // constructor reads them.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowDelete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowAction ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowTypeSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowRule ? (byte) 1 : (byte) 0);
        // writeValue records a type tag with the value, so a null id survives the round trip as
        // null, which writeLong could not express.
        dest.writeValue(this.cartId);
        dest.writeValue(this.skuId);
        dest.writeString(this.title);
        dest.writeString(this.rule);
        dest.writeString(this.orderType);
    }

    /**
     * super(in) must run first and consume exactly the bytes Wares wrote, so that count is read
     * from the right position.
     */
    protected ShoppingCart(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.isShowDelete = in.readByte() != 0;
        this.isShowAction = in.readByte() != 0;
        this.isShowTypeSelect = in.readByte() != 0;
        this.isShowRule = in.readByte() != 0;
        // readValue returns Object, so the cast restores the Long; a null written earlier comes
        // back as null and the cast does not fail.
        this.cartId = (Long) in.readValue(Long.class.getClassLoader());
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.rule = in.readString();
        this.orderType = in.readString();
    }
}
