/*
 * Holds one ex-dividend / ex-right record of a stock and carries it between Android components as
 * a Parcel. The Parcel constructor reads the seven fields in exactly the order writeToParcel
 * writes them, the three strings first and then the four per-share doubles. CREATOR is what
 * Android calls to rebuild the bean from that stream. The getters and setters only store and
 * return values, and nothing here checks the date format or the ranges of the amounts.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ex-dividend / ex-right record of a stock (columns of request 30000): the date, the bonus
 * shares per share, the rights issue and its price, and the cash dividend per share. Used to
 * adjust K-line prices forwards or backwards.
 */
public class ExDividendExRightBean implements Parcelable {

    private String market;
    private String code;
    /** Ex date, yyyyMMdd. */
    private String exDividendDate;
    /** Bonus shares per share. */
    private double donateShares;
    /** Rights-issue shares per share. */
    private double rationedShares;
    /** Rights-issue price. */
    private double sharePrice;
    /** Cash dividend per share. */
    private double dividend;

    public ExDividendExRightBean() {
    }

    /**
     * Reads must stay in step with writeToParcel, because the stream carries no field names:
     * swapping two readDouble calls would put, for example, the dividend into sharePrice without
     * any error.
     */
    protected ExDividendExRightBean(Parcel in) {
        market = in.readString();
        code = in.readString();
        exDividendDate = in.readString();
        donateShares = in.readDouble();
        rationedShares = in.readDouble();
        sharePrice = in.readDouble();
        dividend = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(market);
        dest.writeString(code);
        dest.writeString(exDividendDate);
        // The per-share amounts are plain fractions, so a donateShares of 0.3 means 3 bonus shares
        // for every 10 held.
        dest.writeDouble(donateShares);
        dest.writeDouble(rationedShares);
        dest.writeDouble(sharePrice);
        dest.writeDouble(dividend);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name CREATOR when unparcelling, and newArray gives a typed
     * array of the requested size with null entries.
     */
    public static final Creator<ExDividendExRightBean> CREATOR = new Creator<ExDividendExRightBean>() {
        @Override
        public ExDividendExRightBean createFromParcel(Parcel in) {
            return new ExDividendExRightBean(in);
        }

        @Override
        public ExDividendExRightBean[] newArray(int size) {
            return new ExDividendExRightBean[size];
        }
    };

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExDividendDate() {
        return exDividendDate;
    }

    public void setExDividendDate(String exDividendDate) {
        this.exDividendDate = exDividendDate;
    }

    public double getDonateShares() {
        return donateShares;
    }

    public void setDonateShares(double donateShares) {
        this.donateShares = donateShares;
    }

    public double getRationedShares() {
        return rationedShares;
    }

    public void setRationedShares(double rationedShares) {
        this.rationedShares = rationedShares;
    }

    public double getSharePrice() {
        return sharePrice;
    }

    public void setSharePrice(double sharePrice) {
        this.sharePrice = sharePrice;
    }

    public double getDividend() {
        return dividend;
    }

    public void setDividend(double dividend) {
        this.dividend = dividend;
    }
}
