/*
 * Parcelable record of one periodic-investment result, with every value held as a string. Four
 * fields are shared by all results: name, code, amount and status. A success group holds the
 * confirmed amount, points, net value, fee, and buy and arrival times; a failure group holds the
 * fail time and reason. Nothing here decides which group applies or checks that the other group is
 * empty.
 */
package com.obdatro.imaster.fund.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 定投详情
 */
public class FundInvestRecordBean implements Parcelable {

    // 失败或成功
    public String status;
    // 金额
    public String money ;
    // 标题
    public String fundName;
    // 基金代码
    public String fundCode ;

    // 成功信息
    // 确认份额
    public String confirmAmount;
    // 确认积分
    public String confirmPoint;
    // 净值
    public String confirmNetVal;
    // 手续费
    public String poundage;
    // 购买时间
    public String buyTime;
    // 到帐时间
    public String sureTime;

    // 失败信息
    public String failBuyTime;
    public String failReason;

    /**
     * All fields start null. A null string written to the parcel reads back as null.
     */
    public FundInvestRecordBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from declaration order: fundName, fundCode and money come before
     * status. The Parcel constructor follows this same sequence, so any added or moved field must
     * be changed in both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fundName);
        dest.writeString(this.fundCode);
        dest.writeString(this.money);
        dest.writeString(this.status);
        dest.writeString(this.confirmAmount);
        dest.writeString(this.confirmPoint);
        dest.writeString(this.confirmNetVal);
        dest.writeString(this.poundage);
        dest.writeString(this.buyTime);
        dest.writeString(this.sureTime);
        dest.writeString(this.failBuyTime);
        dest.writeString(this.failReason);
    }

    protected FundInvestRecordBean(Parcel in) {
        this.fundName = in.readString();
        this.fundCode = in.readString();
        this.money = in.readString();
        this.status = in.readString();
        this.confirmAmount = in.readString();
        this.confirmPoint = in.readString();
        this.confirmNetVal = in.readString();
        this.poundage = in.readString();
        this.buyTime = in.readString();
        this.sureTime = in.readString();
        this.failBuyTime = in.readString();
        this.failReason = in.readString();
    }

    public static final Parcelable.Creator<FundInvestRecordBean> CREATOR = new Parcelable.Creator<FundInvestRecordBean>() {
        @Override
        public FundInvestRecordBean createFromParcel(Parcel source) {
            return new FundInvestRecordBean(source);
        }

        @Override
        public FundInvestRecordBean[] newArray(int size) {
            return new FundInvestRecordBean[size];
        }
    };
}
