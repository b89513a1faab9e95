/*
 * Extends the shared stock bean with per-quote trading flags: margin-trading mark, trade and
 * transfer states, after-hours and registration flags, and policy limit-up and limit-down
 * distances. Parceling writes DBFTime, the margin mark, three inherited fields (cdrFlag, kcbFlag,
 * gzfc) and its own strings in one fixed order, and the public Parcel constructor mirrors that
 * order. The inherited name, code, market and type are not written here, so a bean rebuilt from a
 * parcel does not carry them.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;

public class DBFTimeBean extends BasicStockBean {
    private String DBFTime;//时间
    /**
     * Starts at -1 rather than 0, so a bean whose mark was never set can be told apart from one
     * set to 0. The value survives parceling as an int.
     */
    private  int marginTradMarkType=-1;//融资融券标识
    private String tradeStatus;//交易状态 0噪音状态  1停牌 2首日上市交易 9未交易状态
    private String transferStat;//转让状态 （新三板）-1初始转让 1正常转让  2协议转让  5升级做市  6 公司做市
    private String transferType;//优先股公布标志 0非做市 1做市
    private String afterTradeFlag;//科创板盘后固定价格交易标识
    private String isRegister;//科创板集合竞价注册标识
    private String limitUpRate;//政策性涨停距离
    private String limitDownRate;//政策性跌停距离

    public String getAfterTradeFlag() {
        return afterTradeFlag;
    }

    public void setAfterTradeFlag(String afterTradeFlag) {
        this.afterTradeFlag = afterTradeFlag;
    }

    public String getDBFTime() {
        return DBFTime;
    }

    public void setDBFTime(String DBFTime) {
        this.DBFTime = DBFTime;
    }
    public DBFTimeBean(){}

    /**
     * Public, so code outside CREATOR can also rebuild a bean from a Parcel. Reads must keep the
     * writer's order and types. The int comes second, and the inherited cdrFlag, kcbFlag and gzfc
     * sit at positions three, four and eight; a read of the wrong type or at the wrong slot
     * misaligns everything after it.
     */
    public  DBFTimeBean(Parcel in) {
        DBFTime = in.readString();
        marginTradMarkType = in.readInt();
        cdrFlag = in.readString();
        kcbFlag = in.readString();
        tradeStatus = in.readString();
        transferStat = in.readString();
        transferType = in.readString();
        gzfc = in.readString();
        afterTradeFlag = in.readString();
        isRegister=in.readString();
        limitUpRate=in.readString();
        limitDownRate=in.readString();
    }

    /**
     * Rebuilds beans for the framework through the public Parcel constructor.
     */
    public static final Creator<DBFTimeBean> CREATOR = new Creator<DBFTimeBean>() {
        @Override
        public DBFTimeBean createFromParcel(Parcel in) {
            return new DBFTimeBean(in);
        }

        @Override
        public DBFTimeBean[] newArray(int size) {
            return new DBFTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve values: one int in second place and eleven strings. Parcel.writeString accepts
     * null, and the matching readString returns null, so unset strings round-trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DBFTime);
        dest.writeInt(marginTradMarkType);
        dest.writeString(cdrFlag);
        dest.writeString(kcbFlag);
        dest.writeString(tradeStatus);
        dest.writeString(transferStat);
        dest.writeString(transferType);
        dest.writeString(gzfc);
        dest.writeString(afterTradeFlag);
        dest.writeString(isRegister);
        dest.writeString(limitUpRate);
        dest.writeString(limitDownRate);
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getLimitUpRate() {
        return limitUpRate;
    }

    public void setLimitUpRate(String limitUpRate) {
        this.limitUpRate = limitUpRate;
    }

    public String getLimitDownRate() {
        return limitDownRate;
    }

    public void setLimitDownRate(String limitDownRate) {
        this.limitDownRate = limitDownRate;
    }

    public int getMarginTradMarkType() {
        return marginTradMarkType;
    }

    public void setMarginTradMarkType(int marginTradMarkType) {
        this.marginTradMarkType = marginTradMarkType;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getTransferStat() {
        return transferStat;
    }

    public void setTransferStat(String transferStat) {
        this.transferStat = transferStat;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }
}
