/*
 * Holds northbound-fund quota data for two channels, HGT and SGT, as public string fields. Each
 * channel has an initial amount, remaining amount, status and market status. Instances travel by
 * Parcel or by Java serialization.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 北向资金
 */
public class HKAmount implements Serializable,Parcelable {
    public String HGTMarketStatus;
    public String HGTInitAmount;
    public String HGTRemainAmount;
    public String HGTStatus;
    public String SGTMarketStatus;
    public String SGTInitAmount;
    public String SGTRemainAmount;
    public String SGTStatus;

    public HKAmount(){}

    /**
     * Reads the eight strings in the writer's order: initial, remaining, status, market status for
     * HGT, then the same four for SGT. This order differs from declaration order, so changing one
     * side without the other swaps values between fields.
     */
    protected HKAmount(Parcel in) {
        HGTInitAmount = in.readString();
        HGTRemainAmount = in.readString();
        HGTStatus = in.readString();
        HGTMarketStatus = in.readString();
        SGTInitAmount = in.readString();
        SGTRemainAmount = in.readString();
        SGTStatus = in.readString();
        SGTMarketStatus = in.readString();
    }

    public static final Creator<HKAmount> CREATOR = new Creator<HKAmount>() {
        @Override
        public HKAmount createFromParcel(Parcel in) {
            return new HKAmount(in);
        }

        @Override
        public HKAmount[] newArray(int size) {
            return new HKAmount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(HGTInitAmount);
        dest.writeString(HGTRemainAmount);
        dest.writeString(HGTStatus);
        dest.writeString(HGTMarketStatus);
        dest.writeString(SGTInitAmount);
        dest.writeString(SGTRemainAmount);
        dest.writeString(SGTStatus);
        dest.writeString(SGTMarketStatus);
    }
}
