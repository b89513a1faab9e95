/*
 * Adds an abbreviation to the base stock fields and makes the row Parcelable by writing and
 * reading seven fields in one fixed order, with CREATOR rebuilding rows from a Parcel.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the local stock code table used by search: the base stock fields plus the pinyin
 * abbreviation the search matches against.
 */
public class CodeTableBean extends BasicStockBean {

    protected String abbreviation = "";

    public CodeTableBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing one side alone shifts every
     * later field. Fields not in the parcel, such as ventureFlag, gzfc, issuspend and tradingTime,
     * come back with their initial values.
     */
    protected CodeTableBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        abbreviation = in.readString();
        cha4SubType = in.readString();
        kcbFlag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(abbreviation);
        dest.writeString(cha4SubType);
        dest.writeString(kcbFlag);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this field to rebuild rows. newArray only allocates the array and leaves every
     * slot null.
     */
    public static final Parcelable.Creator<CodeTableBean> CREATOR = new Parcelable.Creator<CodeTableBean>() {
        @Override
        public CodeTableBean createFromParcel(Parcel source) {
            return new CodeTableBean(source);
        }

        @Override
        public CodeTableBean[] newArray(int size) {
            return new CodeTableBean[size];
        }
    };

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
