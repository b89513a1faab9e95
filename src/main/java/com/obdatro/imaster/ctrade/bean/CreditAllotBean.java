/*
 * Extends NewStockBean with a share allotment confirmation's serial number, date and share count,
 * all kept as strings. These three fields are parceled after the superclass state.
 */
package com.obdatro.imaster.ctrade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdatro.imaster.trade.newStock.beans.NewStockBean;

/**
 * 拨股确认查询数据
 */

public class CreditAllotBean extends NewStockBean implements Parcelable {

    private String serialNo;//流水号
    private String allotDate;//拨股日期
    private String allotNum;//拨股数

    public CreditAllotBean() {
    }

    /**
     * After super(in) restores the inherited state, this reads serialNo, allotDate and allotNum in
     * the same order writeToParcel wrote them. Any change to one method's order must be repeated
     * in the other.
     */
    private CreditAllotBean(Parcel in) {
        super(in);
        serialNo = in.readString();
        allotDate = in.readString();
        allotNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(serialNo);
        dest.writeString(allotDate);
        dest.writeString(allotNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static Creator to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<CreditAllotBean> CREATOR = new Creator<CreditAllotBean>() {
        @Override
        public CreditAllotBean createFromParcel(Parcel in) {
            return new CreditAllotBean(in);
        }

        @Override
        public CreditAllotBean[] newArray(int size) {
            return new CreditAllotBean[size];
        }
    };

    public String getAllotDate() {
        return allotDate;
    }

    public String getAllotNum() {
        return allotNum;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setAllotDate(String allotDate) {
        this.allotDate = allotDate;
    }

    public void setAllotNum(String allotNum) {
        this.allotNum = allotNum;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
