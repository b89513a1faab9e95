/*
 * Holds one deadline month of an option's underlying contract with its remaining days, both as
 * text, and carries them between components as a Parcel whose two strings are read in the order
 * they were written.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 期权标的合约--合约到期时间 (60009): a deadline month and the days left until it.
 */
public class NDOTargetContractTimeBean implements Parcelable {

    private String month;
    private String day;

    public NDOTargetContractTimeBean() {

    }

    /**
     * Month is read before day to match writeToParcel; swapping either pair would exchange the two
     * values.
     */
    public NDOTargetContractTimeBean(Parcel in) {
        month = in.readString();
        day = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(month);
        dest.writeString(day);
    }

    public static final Parcelable.Creator<NDOTargetContractTimeBean> CREATOR = new Parcelable.Creator<NDOTargetContractTimeBean>() {
        @Override
        public NDOTargetContractTimeBean createFromParcel(Parcel source) {
            return new NDOTargetContractTimeBean(source);
        }

        @Override
        public NDOTargetContractTimeBean[] newArray(int size) {
            return new NDOTargetContractTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are returned as sent, with no date parsing.
     */
    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }
}
