/*
 * Carries one quote row as eight string fields and implements Parcelable so it can move across
 * Android components. The Parcel constructor and writeToParcel must keep the same field order, and
 * toString prints every field.
 */
package com.drateto.core.response;

import android.os.Parcel;
import android.os.Parcelable;

public class AHQuoteResponse extends Response implements Parcelable{

    //证券代码
    public String code;
    //证券简称
    public String name;
    //最新价
    public String lastPrice;
    //溢价
    public String premium;
    //AH股溢价
    public String premiumHA;
    //昨收价
    public String preClosePrice;
    //涨跌幅
    public String changeRate;
    //最新价相对昨收的涨跌标志
    public String upDownFlag;

    public AHQuoteResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * one method but not the other shifts every later value into the wrong field.
     */
    protected AHQuoteResponse(Parcel in) {
        code = in.readString();
        name = in.readString();
        lastPrice = in.readString();
        premium = in.readString();
        premiumHA = in.readString();
        preClosePrice = in.readString();
        changeRate = in.readString();
        upDownFlag = in.readString();
    }

    /**
     * Android requires this public static CREATOR to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<AHQuoteResponse> CREATOR = new Creator<AHQuoteResponse>() {
        @Override
        public AHQuoteResponse createFromParcel(Parcel in) {
            return new AHQuoteResponse(in);
        }

        @Override
        public AHQuoteResponse[] newArray(int size) {
            return new AHQuoteResponse[size];
        }
    };

    /**
     * 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AHQuoteResponse{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", lastPrice='" + lastPrice + '\'' +
                ", premium='" + premium + '\'' +
                ", premiumHA='" + premiumHA + '\'' +
                ", preClosePrice='" + preClosePrice + '\'' +
                ", changeRate='" + changeRate + '\'' +
                ", upDownFlag='" + upDownFlag + '\'' +
                '}';
    }

    /**
     * Writes every field, nulls included, in the order the Parcel constructor reads them back;
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(lastPrice);
        dest.writeString(premium);
        dest.writeString(premiumHA);
        dest.writeString(preClosePrice);
        dest.writeString(changeRate);
        dest.writeString(upDownFlag);
    }
}
