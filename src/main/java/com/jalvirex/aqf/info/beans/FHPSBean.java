/*
 * Holds three string values next to the name, code, market and type fields it gets from
 * BasicInfoBean, and flattens all seven into an Android Parcel so instances can travel through the
 * Parcelable mechanism. A Parcel stores values by position, with no field names, so writeToParcel
 * and the private Parcel constructor must visit the fields in exactly the same order.
 */
package com.jalvirex.aqf.info.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class FHPSBean extends BasicInfoBean {
    private String nd;//年度
    private String fa;//分红方案
    private String cqr;//除权日

    /**
     * Android finds this static field by the name CREATOR when it rebuilds an instance; newArray
     * only allocates an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<FHPSBean> CREATOR = new Parcelable.Creator<FHPSBean>(){

        @Override
        public FHPSBean createFromParcel(Parcel source) {
            return new FHPSBean(source);
        }

        @Override
        public FHPSBean[] newArray(int size) {
            return new FHPSBean[size];
        }

    };
    
    public FHPSBean(){}
    
    /**
     * Reads the four inherited values first, then nd, fa and cqr; if this order drifts from
     * writeToParcel, a value quietly lands in the wrong field instead of causing an error.
     */
    private FHPSBean(Parcel in){
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        nd = in.readString();
        fa = in.readString();
        cqr = in.readString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(nd);
        dest.writeString(fa);
        dest.writeString(cqr);
    }

    public String getCqr() {
        return cqr;
    }

    public String getFa() {
        return fa;
    }

    public String getNd() {
        return nd;
    }

    public void setCqr(String cqr) {
        this.cqr = cqr;
    }

    public void setFa(String fa) {
        this.fa = fa;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }
    
    
}
