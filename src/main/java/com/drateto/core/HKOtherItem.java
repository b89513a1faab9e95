/*
 * A Hong Kong order-book entry whose six string fields travel between Android components as a
 * Parcel. The parcel constructor reads them in exactly the order writeToParcel writes them.
 */
package com.drateto.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Hong Kong order-book entry: time, order id, price, quantity, broker and side.
 */
public class HKOtherItem implements Parcelable {
    public String DataTimestamp;
    public String OrderId;
    public String Price;
    public String OrderQty;
    public String BrokerID;
    public String Side;

    public HKOtherItem() {
    }

    /**
     * Reads must follow writeToParcel's order; swapping two lines would silently put values into
     * the wrong fields.
     */
    protected HKOtherItem(Parcel in) {
        DataTimestamp = in.readString();
        OrderId = in.readString();
        Price = in.readString();
        OrderQty = in.readString();
        BrokerID = in.readString();
        Side = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DataTimestamp);
        dest.writeString(OrderId);
        dest.writeString(Price);
        dest.writeString(OrderQty);
        dest.writeString(BrokerID);
        dest.writeString(Side);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild entries, and arrays of them, from a Parcel.
     */
    public static final Creator<HKOtherItem> CREATOR = new Creator<HKOtherItem>() {
        @Override
        public HKOtherItem createFromParcel(Parcel in) {
            return new HKOtherItem(in);
        }

        @Override
        public HKOtherItem[] newArray(int size) {
            return new HKOtherItem[size];
        }
    };
}
