/*
 * Holds the common fields of a fund entry (its code, its name and three display texts) and builds
 * a short slash-joined tip from those texts. As a Parcelable it writes and reads the five strings
 * in a fixed order. FundInvestSearchBean extends it and uses super calls to write and read these
 * fields ahead of its own.
 */
package com.obdatro.imaster.fund.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class InvestBaseBean implements Parcelable {
    private String ofCode;
    private String ofName;
    private String isFrontText;
    private String riskLvText;
    private String statusText;

    /**
     * Joins the status, risk level and front texts in that order, skipping empty ones; only the
     * first two are followed by a slash. With status "Open", an empty risk and front "A" the
     * result is "Open/A". Status alone gives "Open/", and all empty gives "".
     */
    public String getFundTip() {
        StringBuffer stringBuffer = new StringBuffer();

        if (!TextUtils.isEmpty(statusText)) {
            stringBuffer.append(statusText);
            stringBuffer.append("/");
        }

        if (!TextUtils.isEmpty(riskLvText)) {
            stringBuffer.append(riskLvText);
            stringBuffer.append("/");
        }

        if (!TextUtils.isEmpty(isFrontText)) {
            stringBuffer.append(isFrontText);
        }

        return stringBuffer.toString();
    }

    public InvestBaseBean() {
    }

    protected InvestBaseBean(Parcel in) {
        this.ofCode = in.readString();
        this.ofName = in.readString();
        this.isFrontText = in.readString();
        this.riskLvText = in.readString();
        this.statusText = in.readString();
    }

    /**
     * The Parcel constructor reads back in this order, and subclass data comes after these five
     * strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ofCode);
        dest.writeString(this.ofName);
        dest.writeString(this.isFrontText);
        dest.writeString(this.riskLvText);
        dest.writeString(this.statusText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creates only base objects, so a subclass needs its own CREATOR to be read back as its own
     * type.
     */
    public static final Creator<InvestBaseBean> CREATOR = new Creator<InvestBaseBean>() {
        @Override
        public InvestBaseBean createFromParcel(Parcel source) {
            return new InvestBaseBean(source);
        }

        @Override
        public InvestBaseBean[] newArray(int size) {
            return new InvestBaseBean[size];
        }
    };

    public String getIsFrontText() {
        return isFrontText;
    }

    public String getOfCode() {
        return ofCode;
    }

    public String getOfName() {
        return ofName;
    }

    public String getRiskLvText() {
        return riskLvText;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setIsFrontText(String isFrontText) {
        this.isFrontText = isFrontText;
    }

    public void setOfCode(String ofCode) {
        this.ofCode = ofCode;
    }

    public void setOfName(String ofName) {
        this.ofName = ofName;
    }

    public void setRiskLvText(String riskLvText) {
        this.riskLvText = riskLvText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
