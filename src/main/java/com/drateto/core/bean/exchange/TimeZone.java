/*
 * Carries one trading session's open and close as strings and can be passed between Android
 * components through a Parcel. The four fields start as empty strings, so a fresh instance never
 * returns null until a setter is given null. Serialising writes the four strings in a fixed order,
 * and the parcel constructor reads them back in that same order.
 */
package com.drateto.core.bean.exchange;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One trading session of a market day: open and close as HHmm, plus the full open and close
 * time text when the server sends it.
 */
public class TimeZone implements Parcelable {

    private String openHhMm = "";
    private String closeHhMm = "";
    private String openTime = "";
    private String closeTime = "";

    public TimeZone() {
    }

    /**
     * The read order must mirror writeToParcel exactly; reordering, adding or removing a field on
     * one side only shifts every later value into the wrong field.
     */
    protected TimeZone(Parcel in) {
        openHhMm = in.readString();
        closeHhMm = in.readString();
        openTime = in.readString();
        closeTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openHhMm);
        dest.writeString(closeHhMm);
        dest.writeString(openTime);
        dest.writeString(closeTime);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild TimeZone objects and arrays from a Parcel.
     */
    public static final Creator<TimeZone> CREATOR = new Creator<TimeZone>() {
        @Override
        public TimeZone createFromParcel(Parcel in) {
            return new TimeZone(in);
        }

        @Override
        public TimeZone[] newArray(int size) {
            return new TimeZone[size];
        }
    };

    public String getOpenHhMm() {
        return openHhMm;
    }

    public void setOpenHhMm(String openHhMm) {
        this.openHhMm = openHhMm;
    }

    public String getCloseHhMm() {
        return closeHhMm;
    }

    public void setCloseHhMm(String closeHhMm) {
        this.closeHhMm = closeHhMm;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }
}
