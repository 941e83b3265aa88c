/*
 * Carries an order preview in three levels, order totals, per-shop groups and per-item lines, and
 * every level implements Parcelable, so the whole tree can be written to a Parcel and rebuilt from
 * it. Each class writes its fields in writeToParcel and reads them back in its protected Parcel
 * constructor in the same order; a nested list is written with writeTypedList and rebuilt with
 * createTypedArrayList through the child class's CREATOR. Since a Parcel holds no field names, a
 * class's write order and read order must stay identical, and a new field must be added at the
 * same place on both sides.
 */
package com.zalrofen.moreshopping.bean.shopcart;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Order preview, grouped by shop; handed to the confirm screen as a Parcelable.
 */
public class OrderPriceBean implements Parcelable {
    private String orderType;//0 人民币 1 金币
    /**
     * Primitive, so an unset total reads as 0.0; nothing here checks it against the groups'
     * values.
     */
    private double totalMoney;
    private double totalShippingMoney;
    private int integral;//可使用积分
    private List<ListBeanX> list;

    /**
     * Leaves every field at its default: null strings and list, zero numbers.
     */
    public OrderPriceBean() {
    }

    /**
     * Reads orderType, totalMoney, totalShippingMoney, integral, then list, the exact write order;
     * a mismatch would not fail at once but would read bytes into the wrong fields.
     */
    protected OrderPriceBean(Parcel in) {
        this.orderType = in.readString();
        this.totalMoney = in.readDouble();
        this.totalShippingMoney = in.readDouble();
        this.integral = in.readInt();
        // Rebuilds each shop group through ListBeanX.CREATOR; a null list was written as a length
        // of -1, so this gives back null rather than an empty list.
        this.list = in.createTypedArrayList(ListBeanX.CREATOR);
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object, so
     * renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<OrderPriceBean> CREATOR = new Creator<OrderPriceBean>() {
        @Override
        public OrderPriceBean createFromParcel(Parcel source) {
            return new OrderPriceBean(source);
        }

        @Override
        public OrderPriceBean[] newArray(int size) {
            return new OrderPriceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderType);
        dest.writeDouble(this.totalMoney);
        dest.writeDouble(this.totalShippingMoney);
        dest.writeInt(this.integral);
        // Each group's own writeToParcel runs here and in turn writes its items, so the whole tree
        // is flattened in one pass.
        dest.writeTypedList(this.list);
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getTotalShippingMoney() {
        return totalShippingMoney;
    }

    public void setTotalShippingMoney(double totalShippingMoney) {
        this.totalShippingMoney = totalShippingMoney;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        // Stores the given list itself, not a copy, so later changes to that list show up here.
        this.list = list;
    }

    /**
     * One shop group; it keeps its own orderType and shippingMoney, written and read separately
     * from the order-wide fields.
     */
    public static class ListBeanX implements Parcelable {
        private Long shopId;
        private String shopName;
        private String orderType;
        private double shippingMoney;
        private List<ListBean> list;

        public ListBeanX() {
        }

        /**
         * Reads shopId, shopName, orderType, shippingMoney, then list, the same order
         * writeToParcel below uses.
         */
        protected ListBeanX(Parcel in) {
            // readValue returns Object, hence the cast; paired with writeValue, a null shopId
            // comes back as null.
            this.shopId = (Long) in.readValue(Long.class.getClassLoader());
            this.shopName = in.readString();
            this.orderType = in.readString();
            this.shippingMoney = in.readDouble();
            this.list = in.createTypedArrayList(ListBean.CREATOR);
        }

        /**
         * Used by the outer createTypedArrayList call, so it must stay public, static and named
         * CREATOR.
         */
        public static final Creator<ListBeanX> CREATOR = new Creator<ListBeanX>() {
            @Override
            public ListBeanX createFromParcel(Parcel source) {
                return new ListBeanX(source);
            }

            @Override
            public ListBeanX[] newArray(int size) {
                return new ListBeanX[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue writes a type tag before the value, which readValue then uses to restore
            // a Long or null.
            dest.writeValue(this.shopId);
            dest.writeString(this.shopName);
            dest.writeString(this.orderType);
            dest.writeDouble(this.shippingMoney);
            dest.writeTypedList(this.list);
        }

        public Long getShopId() {
            return shopId;
        }

        public void setShopId(Long shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public double getShippingMoney() {
            return shippingMoney;
        }

        public void setShippingMoney(double shippingMoney) {
            this.shippingMoney = shippingMoney;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item line with the same fields as the cart item in CartDataBean, but Parcelable;
         * nothing here converts between the two.
         */
        public static class ListBean implements Parcelable {
            private Long cartId;
            private Long goodsId;
            private Long skuId;
            private String goodsName;
            private String goodsPicture;
            private String skuName;
            private int num;
            private double price;
            private Double goodsDiscountPrice;//没有折扣价时为null

            public ListBean() {
            }

            /**
             * Reads three boxed ids, three strings, num, price, then the boxed discount price,
             * matching writeToParcel.
             */
            protected ListBean(Parcel in) {
                this.cartId = (Long) in.readValue(Long.class.getClassLoader());
                this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
                this.skuId = (Long) in.readValue(Long.class.getClassLoader());
                this.goodsName = in.readString();
                this.goodsPicture = in.readString();
                this.skuName = in.readString();
                this.num = in.readInt();
                this.price = in.readDouble();
                // Goes through readValue, not readDouble, so a null discount price comes back as
                // null instead of 0.0.
                this.goodsDiscountPrice = (Double) in.readValue(Double.class.getClassLoader());
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Ids use writeValue because they are boxed Longs; writeLong would unbox them and
                // throw on null.
                dest.writeValue(this.cartId);
                dest.writeValue(this.goodsId);
                dest.writeValue(this.skuId);
                dest.writeString(this.goodsName);
                dest.writeString(this.goodsPicture);
                dest.writeString(this.skuName);
                dest.writeInt(this.num);
                // price is a primitive double, so writeDouble fits, while the boxed discount price
                // below needs writeValue to keep null.
                dest.writeDouble(this.price);
                dest.writeValue(this.goodsDiscountPrice);
            }

            public Long getCartId() {
                return cartId;
            }

            public void setCartId(Long cartId) {
                this.cartId = cartId;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Long goodsId) {
                this.goodsId = goodsId;
            }

            public Long getSkuId() {
                return skuId;
            }

            public void setSkuId(Long skuId) {
                this.skuId = skuId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsPicture() {
                return goodsPicture;
            }

            public void setGoodsPicture(String goodsPicture) {
                this.goodsPicture = goodsPicture;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public Double getGoodsDiscountPrice() {
                return goodsDiscountPrice;
            }

            public void setGoodsDiscountPrice(Double goodsDiscountPrice) {
                this.goodsDiscountPrice = goodsDiscountPrice;
            }
        }
    }
}
