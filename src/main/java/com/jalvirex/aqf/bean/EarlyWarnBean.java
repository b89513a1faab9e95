/*
 * Holds one unusual-movement alert for a stock: alert type, time and value, a combined
 * code-and-market string, the current price and the change ratio. Only name, code, market,
 * warnType, codeMarket, now and changeRatio travel through Parcel, in that order. A bean rebuilt
 * from a parcel therefore lacks warnTime, warnValue and the inherited type.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;

/**
 * @类描述：  异动数据
 */
public class EarlyWarnBean extends BasicStockBean{
    private String warnType;//预警类型
    private String warnTime;//预警时间
    private String warnValue;//预警值
    private String codeMarket;
    /**
     * Both doubles start at 0, so an unset price or ratio reads as 0 rather than as a missing
     * value.
     */
    private double now=0;
    private double changeRatio=0;

    public double getChangeRatio() {
        return changeRatio;
    }

    public void setChangeRatio(double changeRatio) {
        this.changeRatio = changeRatio;
    }

    @Override
    public String getMarket() {
        return market;
    }

    @Override
    public void setMarket(String market) {
        this.market = market;
    }

    public EarlyWarnBean(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeString(warnType);
        dest.writeString(codeMarket);
        dest.writeDouble(now);
        dest.writeDouble(changeRatio);
    }

    /**
     * Private and reached only through CREATOR. It reads five strings and then two doubles,
     * matching writeToParcel position for position, so adding a field means changing both methods
     * in the same slot.
     */
    private EarlyWarnBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        warnType = in.readString();
        codeMarket = in.readString();
        now=in.readDouble();
        changeRatio=in.readDouble();
    }


    public static final Creator<EarlyWarnBean> CREATOR = new Creator<EarlyWarnBean>() {
        @Override
        public EarlyWarnBean createFromParcel(Parcel in) {
            return new EarlyWarnBean(in);
        }

        @Override
        public EarlyWarnBean[] newArray(int size) {
            return new EarlyWarnBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCodeMarket() {
        return codeMarket;
    }

    public double getNow() {
        return now;
    }

    public void setCodeMarket(String codeMarket) {
        this.codeMarket = codeMarket;
    }

    public void setNow(double now) {
        this.now = now;
    }

    public String getWarnTime() {
        return warnTime;
    }

    public String getWarnType() {
        return warnType;
    }

    public String getWarnValue() {
        return warnValue;
    }

    public void setWarnTime(String warnTime) {
        this.warnTime = warnTime;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public void setWarnValue(String warnValue) {
        this.warnValue = warnValue;
    }
}
