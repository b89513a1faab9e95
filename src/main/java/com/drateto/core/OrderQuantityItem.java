/*
 * Moves a price level between components through a Parcel, in the fixed order price, volume, then
 * quantity list, and copies it with clone.
 */
package com.drateto.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One level of the order queue: price, total volume and the single orders' quantities queued at
 * that price (QUANTITY_).
 */
public class OrderQuantityItem implements Parcelable, Cloneable {

    public String price;
    public String volume;
    public ArrayList<String> QUANTITY_;

    public OrderQuantityItem() {
    }

    protected OrderQuantityItem(Parcel in) {
        price = in.readString();
        volume = in.readString();
        // createStringArrayList returns null when a null list was written, so a null QUANTITY_
        // survives the round trip.
        QUANTITY_ = in.createStringArrayList();
    }

    public static final Creator<OrderQuantityItem> CREATOR = new Creator<OrderQuantityItem>() {
        @Override
        public OrderQuantityItem createFromParcel(Parcel in) {
            return new OrderQuantityItem(in);
        }

        @Override
        public OrderQuantityItem[] newArray(int size) {
            return new OrderQuantityItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price);
        dest.writeString(volume);
        dest.writeStringList(QUANTITY_);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Copy with its own quantity list. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the fields shallowly, so the price and volume strings are shared,
        // which is harmless because strings are immutable.
        OrderQuantityItem item = (OrderQuantityItem) super.clone();
        if (QUANTITY_ != null) {
            // A fresh list, so adding or removing quantities on the copy leaves the original's
            // list unchanged; a null list stays null.
            item.QUANTITY_ = new ArrayList<>(QUANTITY_);
        }
        return item;
    }
}
