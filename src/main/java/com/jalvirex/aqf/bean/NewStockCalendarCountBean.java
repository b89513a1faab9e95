/*
 * Carries five count values as text so they can be passed between Android components inside a
 * Parcel. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, and CREATOR is the hook Android calls to rebuild an instance from that Parcel. The getters
 * and setters store and return each value unchanged.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How many new shares each list of the new-share calendar holds.
 */
public class NewStockCalendarCountBean implements Parcelable {
    /**
     * All counts are kept as Strings and nothing here parses or checks them, so a value that is
     * not a number passes through unchanged.
     */
    private String totalRefundment;
    private String totalList;
    private String totalNoList;
    private String totalIssueList;
    private String totalSubNewStockList;

    /**
     * Leaves every field null until a setter fills it.
     */
    public NewStockCalendarCountBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; adding, removing or reordering a field
     * in one method but not the other shifts every later value into the wrong field.
     */
    protected NewStockCalendarCountBean(Parcel in) {
        totalRefundment = in.readString();
        totalList = in.readString();
        totalNoList = in.readString();
        totalIssueList = in.readString();
        totalSubNewStockList = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalRefundment);
        dest.writeString(totalList);
        dest.writeString(totalNoList);
        dest.writeString(totalIssueList);
        dest.writeString(totalSubNewStockList);
    }

    /**
     * Returns 0 because the bean holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by its name, so it must stay public, static, final and called CREATOR;
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<NewStockCalendarCountBean> CREATOR = new Creator<NewStockCalendarCountBean>() {
        @Override
        public NewStockCalendarCountBean createFromParcel(Parcel in) {
            return new NewStockCalendarCountBean(in);
        }

        @Override
        public NewStockCalendarCountBean[] newArray(int size) {
            return new NewStockCalendarCountBean[size];
        }
    };

    public String getTotalRefundment() {
        return totalRefundment;
    }

    public void setTotalRefundment(String totalRefundment) {
        this.totalRefundment = totalRefundment;
    }

    public String getTotalList() {
        return totalList;
    }

    public void setTotalList(String totalList) {
        this.totalList = totalList;
    }

    public String getTotalNoList() {
        return totalNoList;
    }

    public void setTotalNoList(String totalNoList) {
        this.totalNoList = totalNoList;
    }

    public String getTotalIssueList() {
        return totalIssueList;
    }

    public void setTotalIssueList(String totalIssueList) {
        this.totalIssueList = totalIssueList;
    }

    public String getTotalSubNewStockList() {
        return totalSubNewStockList;
    }

    public void setTotalSubNewStockList(String totalSubNewStockList) {
        this.totalSubNewStockList = totalSubNewStockList;
    }
}
