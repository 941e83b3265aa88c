/*
 * Describes one goods entry and can write its fields to an Android Parcel and rebuild them from
 * one, though the class itself does not implement Parcelable.
 */
package com.zalrofen.moreshopping.bean;

import android.os.Parcel;

/**
 * A goods entry: id, name, picture, description and unit price. ShoppingCart extends it and
 * writes these fields first in its Parcel.
 */
public class Wares {
    /**
     * Boxed Long, so an unset id stays null; writeValue and readValue carry that null through a
     * Parcel.
     */
    private Long id;
    private String name;
    private String imgUrl;
    private String description;
    private double price;

    public Wares() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The write order here must match the protected constructor's read order exactly, since a
     * Parcel stores no field names and a reorder on one side reads values into the wrong fields.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imgUrl);
        dest.writeString(this.description);
        dest.writeDouble(this.price);
    }

    /**
     * Protected, so a subclass constructor can call it to restore these fields before reading its
     * own.
     */
    protected Wares(Parcel in) {
        // readValue returns Object, hence the cast; with the matching writeValue it gives back a
        // Long or null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.imgUrl = in.readString();
        this.description = in.readString();
        this.price = in.readDouble();
    }
}
