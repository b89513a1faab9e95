/*
 * Parcelable holder for one periodic-investment entry made of five public strings, with no parsing
 * or checks of its own. Every field starts null, and a null string comes back as null after the
 * parcel round trip.
 */
package com.obdatro.imaster.fund.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 基金定投
 */
public class FundInvestBean implements Parcelable {

    public String fundName;
    public String fundCode ;
    public String money ;
    public String qishu ;
    public String shouyi ;

    public FundInvestBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in declaration order. The Parcel constructor must read them in this
     * same order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fundName);
        dest.writeString(this.fundCode);
        dest.writeString(this.money);
        dest.writeString(this.qishu);
        dest.writeString(this.shouyi);
    }

    protected FundInvestBean(Parcel in) {
        this.fundName = in.readString();
        this.fundCode = in.readString();
        this.money = in.readString();
        this.qishu = in.readString();
        this.shouyi = in.readString();
    }

    public static final Parcelable.Creator<FundInvestBean> CREATOR = new Parcelable.Creator<FundInvestBean>() {
        @Override
        public FundInvestBean createFromParcel(Parcel source) {
            return new FundInvestBean(source);
        }

        @Override
        public FundInvestBean[] newArray(int size) {
            return new FundInvestBean[size];
        }
    };
}
