/*
 * Parcelable holder for one tender's text fields: name, code, status, price, start and end dates,
 * quantity, and object name and code. writeToParcel writes the fields, and the Parcel constructor
 * reads them back, in one fixed order. The two sequences must match field for field. CREATOR is
 * how Android rebuilds single instances and arrays from a Parcel.
 */
package com.obdatro.imaster.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TenderMarketBean implements Parcelable {
    /**
     * Every field starts as "", so the getters of a new bean never return null. A field set to
     * null is written as null and reads back as null.
     */
    private String tenderName = "";
    private String tenderCode = "";
    private String tenderStatus = "";
    private String tenderPrice = "";
    private String tenderSdate = "";
    private String tenderEdate = "";
    private String tenderQuantity = "";
    private String tenderObjName = "";
    private String tenderObjCode = "";

    /**
     * Android looks for a public static field named exactly CREATOR when unparceling.
     */
    public static final Parcelable.Creator<TenderMarketBean> CREATOR = new Creator<TenderMarketBean>() {
        @Override
        public TenderMarketBean createFromParcel(Parcel source) {
            return new TenderMarketBean(source);
        }

        @Override
        public TenderMarketBean[] newArray(int size) {
            return new TenderMarketBean[size];
        }
    };

    public String getTenderCode() {
        return tenderCode;
    }

    public String getTenderEdate() {
        return tenderEdate;
    }

    public String getTenderName() {
        return tenderName;
    }

    public String getTenderObjCode() {
        return tenderObjCode;
    }

    public String getTenderObjName() {
        return tenderObjName;
    }

    public String getTenderPrice() {
        return tenderPrice;
    }

    public String getTenderQuantity() {
        return tenderQuantity;
    }

    public String getTenderSdate() {
        return tenderSdate;
    }

    public String getTenderStatus() {
        return tenderStatus;
    }

    public void setTenderCode(String tenderCode) {
        this.tenderCode = tenderCode;
    }

    public void setTenderEdate(String tenderEdate) {
        this.tenderEdate = tenderEdate;
    }

    public void setTenderName(String tenderName) {
        this.tenderName = tenderName;
    }

    public void setTenderObjCode(String tenderObjCode) {
        this.tenderObjCode = tenderObjCode;
    }

    public void setTenderObjName(String tenderObjName) {
        this.tenderObjName = tenderObjName;
    }

    public void setTenderPrice(String tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public void setTenderQuantity(String tenderQuantity) {
        this.tenderQuantity = tenderQuantity;
    }

    public void setTenderSdate(String tenderSdate) {
        this.tenderSdate = tenderSdate;
    }

    public void setTenderStatus(String tenderStatus) {
        this.tenderStatus = tenderStatus;
    }

    public TenderMarketBean() {

    }

    /**
     * Reads follow the exact order of writeToParcel; swapping two reads, for example, would put
     * the code into tenderName.
     */
    TenderMarketBean(Parcel in) {
        this.tenderName = in.readString();
        this.tenderCode = in.readString();
        this.tenderStatus = in.readString();
        this.tenderPrice = in.readString();
        this.tenderSdate = in.readString();
        this.tenderEdate = in.readString();
        this.tenderQuantity = in.readString();
        this.tenderObjName = in.readString();
        this.tenderObjCode = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read at the same position in the Parcel
        // constructor.
        dest.writeString(this.tenderName);
        dest.writeString(this.tenderCode);
        dest.writeString(this.tenderStatus);
        dest.writeString(this.tenderPrice);
        dest.writeString(this.tenderSdate);
        dest.writeString(this.tenderEdate);
        dest.writeString(this.tenderQuantity);
        dest.writeString(this.tenderObjName);
        dest.writeString(this.tenderObjCode);
    }
}
