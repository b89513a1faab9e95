/*
 * Moves string fields, two string arrays and a list of HKOtherItem between Android components as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. That order is the twelve vcm/cas strings, the list, callAuctionStatus, the two virtual
 * strings, then buyPriceRange and sellPriceRange. Adding or moving a field means changing both
 * methods in step.
 */
package com.drateto.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HKOthersInfo implements Parcelable {
    public String callAuctionStatus;
    public ArrayList<HKOtherItem> list;
    public String vcmDataTimestamp;
    public String vcmStartTime;
    public String vcmEndTime;
    public String vcmReffPrice;
    public String vcmLowerPrice;
    public String vcmUpperPrice;
    public String casDataTimestamp;
    public String casOrdImbDirection;
    public String casOrdImbQty;
    public String casReffPrice;
    public String casLowerPrice;
    public String casUpperPrice;

    public String virtualReffPrice;
    public String virtualOrdImbQty;
    public String[] buyPriceRange;
    public String[] sellPriceRange;

    /**
     * Used by CREATOR. A list or array written as null reads back as null; list elements are
     * rebuilt with HKOtherItem's class loader.
     */
    protected HKOthersInfo(Parcel parcel) {
        this.vcmDataTimestamp = parcel.readString();
        this.vcmStartTime = parcel.readString();
        this.vcmEndTime = parcel.readString();
        this.vcmReffPrice = parcel.readString();
        this.vcmLowerPrice = parcel.readString();
        this.vcmUpperPrice = parcel.readString();
        this.casDataTimestamp = parcel.readString();
        this.casOrdImbDirection = parcel.readString();
        this.casOrdImbQty = parcel.readString();
        this.casReffPrice = parcel.readString();
        this.casLowerPrice = parcel.readString();
        this.casUpperPrice = parcel.readString();
        this.list = parcel.readArrayList(HKOtherItem.class.getClassLoader());
        this.callAuctionStatus = parcel.readString();
        this.virtualReffPrice = parcel.readString();
        this.virtualOrdImbQty = parcel.readString();
        this.buyPriceRange = parcel.createStringArray();
        this.sellPriceRange = parcel.createStringArray();
    }

    public HKOthersInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.vcmDataTimestamp);
        parcel.writeString(this.vcmStartTime);
        parcel.writeString(this.vcmEndTime);
        parcel.writeString(this.vcmReffPrice);
        parcel.writeString(this.vcmLowerPrice);
        parcel.writeString(this.vcmUpperPrice);
        parcel.writeString(this.casDataTimestamp);
        parcel.writeString(this.casOrdImbDirection);
        parcel.writeString(this.casOrdImbQty);
        parcel.writeString(this.casReffPrice);
        parcel.writeString(this.casLowerPrice);
        parcel.writeString(this.casUpperPrice);
        parcel.writeList(this.list);
        parcel.writeString(this.callAuctionStatus);
        parcel.writeString(this.virtualReffPrice);
        parcel.writeString(this.virtualOrdImbQty);
        parcel.writeStringArray(this.buyPriceRange);
        parcel.writeStringArray(this.sellPriceRange);
    }


    /**
     * Required by Parcelable; newArray supplies typed arrays of the requested length.
     */
    public static final Creator<HKOthersInfo> CREATOR = new Creator<HKOthersInfo>() {
        @Override
        public HKOthersInfo createFromParcel(Parcel parcel) {
            return new HKOthersInfo(parcel);
        }

        @Override
        public HKOthersInfo[] newArray(int i) {
            return new HKOthersInfo[i];
        }
    };
}
