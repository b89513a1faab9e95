/*
 * Holds one point of bid data as strings: closing and reference price, a time, and two levels each
 * of sell and buy price. It implements Parcelable, and its constants give each field's name as a
 * string.
 */
package com.drateto.core.response.chart;

import android.os.Parcel;
import android.os.Parcelable;

public class BidItem implements Parcelable{

    /**
     * Each constant's value equals the name of the field with the same meaning below.
     */
    public static final String CLOSE_PRICE = "closePrice"; //收盘价
    public static final String REFERENCE_PRICE = "referencePrice"; //参考价
    public static final String TIME = "time";
    public static final String SELL1 = "sell1"; //卖一价
    public static final String SELL2 = "sell2"; //卖二价
    public static final String BUY1 = "buy1"; //买一价
    public static final String BUY2 = "buy2"; //买二价

    //收盘价
    public String closePrice;
    //参考价
    public String referencePrice;
    //时间
    public String time;
    //卖一价
    public String sell1;
    //卖二价
    public String sell2;
    //买一价
    public String buy1;
    //买二价
    public String buy2;

    public BidItem() {
    }

    /**
     * Field order here must match writeToParcel. A mismatch quietly swaps values such as sell1 and
     * buy1 instead of failing.
     */
    protected BidItem(Parcel in) {
        closePrice = in.readString();
        referencePrice = in.readString();
        time = in.readString();
        sell1 = in.readString();
        sell2 = in.readString();
        buy1 = in.readString();
        buy2 = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild BidItem objects and arrays from a Parcel.
     */
    public static final Creator<BidItem> CREATOR = new Creator<BidItem>() {
        @Override
        public BidItem createFromParcel(Parcel in) {
            return new BidItem(in);
        }

        @Override
        public BidItem[] newArray(int size) {
            return new BidItem[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BidItem{" +
                "closePrice='" + closePrice + '\'' +
                ", referencePrice='" + referencePrice + '\'' +
                ", time='" + time + '\'' +
                ", sell1='" + sell1 + '\'' +
                ", sell2='" + sell2 + '\'' +
                ", buy1='" + buy1 + '\'' +
                ", buy2='" + buy2 + '\'' +
                '}';
    }

    /**
     * Writes the seven strings in the same order the Parcel constructor reads them; flags is
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(closePrice);
        dest.writeString(referencePrice);
        dest.writeString(time);
        dest.writeString(sell1);
        dest.writeString(sell2);
        dest.writeString(buy1);
        dest.writeString(buy2);
    }
}
