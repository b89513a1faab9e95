/*
 * Holds one option contract for both the contract list and its quote panel, and moves it between
 * Android components as a Parcel. The Parcel constructor and writeToParcel handle the same fields
 * in the same order: the four inherited identity fields, then the nine prices as doubles, then the
 * thirteen text values. The nine prices default to 0, so a price that was never filled reads as 0
 * and cannot be told from a real zero, while an unfilled text value stays null.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option contract (期权合约): the row of the contract list (60002: code, execute price, price,
 * change, ratio, name) and of the contract's quote panel (60003). Fields are filled by name through
 * the requests' mappers; prices are numbers, the other panel values stay as sent.
 */
public class NDOContractBean extends BasicStockBean {

    private double currentPrice = 0D; // 当前价格
    private double changeAmount = 0D; // 涨跌额
    private double changeRatio = 0D; // 涨跌幅
    private double executePrice = 0D; // 行权价
    private double open = 0D; // 今开
    private double close = 0D; // 昨收
    private double averagePrice = 0D; // 均价
    private double high = 0D; // 最高
    private double low = 0D; // 最低
    private String currentVolume; // 现量
    private String invisibleFluctuate;
    private String clearing;
    private String expire;
    private String unit;
    private String status;
    private String outVol;
    private String inVol;
    private String totalVolume; // 总量
    private String amount; // 金额
    private String position; // 持仓量
    private String positionDifference; // 仓差
    private String surplus; // 结算价

    public NDOContractBean() {

    }

    /**
     * Must read in writeToParcel's order. The inherited name, code, market and type come first, so
     * changing their order in either method shifts every field after them.
     */
    public NDOContractBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        // Prices cross as raw doubles, with no rounding or formatting applied here.
        currentPrice = in.readDouble();
        changeAmount = in.readDouble();
        changeRatio = in.readDouble();
        executePrice = in.readDouble();
        open = in.readDouble();
        close = in.readDouble();
        averagePrice = in.readDouble();
        high = in.readDouble();
        low = in.readDouble();
        // From here every value is a string kept as sent, and a null that was written comes back
        // as null.
        currentVolume = in.readString();
        invisibleFluctuate = in.readString();
        clearing = in.readString();
        expire = in.readString();
        unit = in.readString();
        status = in.readString();
        outVol = in.readString();
        inVol = in.readString();
        totalVolume = in.readString();
        amount = in.readString();
        position = in.readString();
        positionDifference = in.readString();
        surplus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields are written first, matching the constructor.
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeDouble(currentPrice);
        dest.writeDouble(changeAmount);
        dest.writeDouble(changeRatio);
        dest.writeDouble(executePrice);
        dest.writeDouble(open);
        dest.writeDouble(close);
        dest.writeDouble(averagePrice);
        dest.writeDouble(high);
        dest.writeDouble(low);
        dest.writeString(currentVolume);
        dest.writeString(invisibleFluctuate);
        dest.writeString(clearing);
        dest.writeString(expire);
        dest.writeString(unit);
        dest.writeString(status);
        dest.writeString(outVol);
        dest.writeString(inVol);
        dest.writeString(totalVolume);
        dest.writeString(amount);
        dest.writeString(position);
        dest.writeString(positionDifference);
        dest.writeString(surplus);
    }

    /**
     * Android looks up CREATOR by name to rebuild the bean; newArray returns an array of null
     * slots of the given size.
     */
    public static final Parcelable.Creator<NDOContractBean> CREATOR = new Parcelable.Creator<NDOContractBean>() {
        @Override
        public NDOContractBean createFromParcel(Parcel source) {
            return new NDOContractBean(source);
        }

        @Override
        public NDOContractBean[] newArray(int size) {
            return new NDOContractBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters return the stored doubles with no conversion.
     */
    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getChangeAmount() {
        return changeAmount;
    }

    /**
     * The ratio is returned as stored, with no scaling to or from a percentage here.
     */
    public double getChangeRatio() {
        return changeRatio;
    }

    public double getExecutePrice() {
        return executePrice;
    }

    public double getOpen() {
        return open;
    }

    public double getClose() {
        return close;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    /**
     * Current volume stays text, as do the other volume figures.
     */
    public String getCurrentVolume() {
        return currentVolume;
    }
}
