/*
 * Holds one entry of an income breakdown, made of a date, an item and an amount, as strings next
 * to the inherited name, code, market and type, and moves it through an Android Parcel. In both
 * writeToParcel and the private Parcel constructor the three entry fields follow the four
 * inherited ones, and the two orders must stay identical.
 */
package com.jalvirex.aqf.info.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ZYSRBean extends BasicInfoBean {
    private String endDate;       //日期
    private String  project;           //收益构成
    /**
     * The amount is kept as text, so callers must parse it before adding or comparing; an unset
     * amount is null, not zero.
     */
    private String  mainOperIncome;            //金额

    public static final Parcelable.Creator<ZYSRBean> CREATOR = new Parcelable.Creator<ZYSRBean>(){

        @Override
        public ZYSRBean createFromParcel(Parcel source) {
            return new ZYSRBean(source);
        }

        @Override
        public ZYSRBean[] newArray(int size) {
            return new ZYSRBean[size];
        }

    };

    public ZYSRBean(){}

    /**
     * Private, so outside code creates instances with the public no-argument constructor or
     * through CREATOR.
     */
    private ZYSRBean(Parcel in){
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        endDate = in.readString();
        project = in.readString();
        mainOperIncome = in.readString();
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
        dest.writeString(endDate);
        dest.writeString(project);
        dest.writeString(mainOperIncome);
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMainOperIncome() {
        return mainOperIncome;
    }

    public String getProject() {
        return project;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMainOperIncome(String mainOperIncome) {
        this.mainOperIncome = mainOperIncome;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
