/*
 * Holds price figures (now, yesterday, open, change ratio and value, upSpeed, hsl, zgb,
 * totalValue) alongside userId, sort, isSuspend, clickedCount, marketCodeName and status, on top
 * of the identity fields from BasicStockBean. writeToParcel and the Parcel constructor walk one
 * fixed sequence: the inherited name, code, market, type, cha4SubType and kcbFlag, then the local
 * fields, with yesterday, zgb, upSpeed and hsl at the end. Ints and doubles are interleaved in
 * that sequence, so both sides must move together whenever a field is added or moved. The
 * accessors only read and replace values.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionalBean extends BasicStockBean {
    private double now = 0D;
    /**
     * yesterday, zgb and sort start at -1 rather than 0 in a bean made with the no-argument
     * constructor, and a parcel copy carries whatever was written, -1 included.
     */
    private double yesterday = -1;
    private double zgb = -1;
    private double changeRatio = 0D;
    private double changeValue = 0D; // 涨跌额
    private double open = 0D;
    private double upSpeed = 0D;
    private double hsl = 0D;
    private int sort = -1; // 排序
    private double totalValue = 0D;
    /**
     * userId starts as an empty string, but marketCodeName has no initializer, so its getter
     * returns null until it is set.
     */
    private String userId = "";
    private int isSuspend;
    private int clickedCount;
    private String marketCodeName;
    private int status;

    public OptionalBean() {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序必须与读取顺序一致
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        // cha4SubType and kcbFlag are inherited fields this bean carries beyond the common four;
        // other beans in this package write a different set.
        dest.writeString(cha4SubType);
        dest.writeString(kcbFlag);
        dest.writeDouble(now);
        dest.writeDouble(changeRatio);
        dest.writeDouble(changeValue);
        dest.writeDouble(open);
        // sort sits between two doubles. Reading it as a double would consume eight bytes where
        // four were written and misalign everything after it.
        dest.writeInt(sort);
        dest.writeDouble(totalValue);
        dest.writeString(userId);
        dest.writeInt(isSuspend);
        dest.writeInt(clickedCount);
        dest.writeString(marketCodeName);
        dest.writeInt(status);
        // These four doubles are the tail of the layout, and the constructor reads them last in
        // the same order.
        dest.writeDouble(yesterday);
        dest.writeDouble(zgb);
        dest.writeDouble(upSpeed);
        dest.writeDouble(hsl);
    }

    /**
     * Mirrors writeToParcel step for step; a null marketCodeName or userId that was written out
     * comes back as null.
     */
    public OptionalBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        cha4SubType = in.readString();
        kcbFlag = in.readString();
        now = in.readDouble();
        changeRatio = in.readDouble();
        changeValue = in.readDouble();
        open = in.readDouble();
        sort = in.readInt();
        totalValue = in.readDouble();
        userId = in.readString();
        isSuspend = in.readInt();
        clickedCount = in.readInt();
        marketCodeName = in.readString();
        status = in.readInt();
        yesterday = in.readDouble();
        zgb = in.readDouble();
        upSpeed = in.readDouble();
        hsl = in.readDouble();
    }

    /**
     * Routes each parcel to the public Parcel constructor; newArray returns an array of nulls of
     * the given size.
     */
    public static final Parcelable.Creator<OptionalBean> CREATOR = new Parcelable.Creator<OptionalBean>() {
        @Override
        public OptionalBean createFromParcel(Parcel source) {
            return new OptionalBean(source);
        }

        @Override
        public OptionalBean[] newArray(int size) {
            return new OptionalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public double getChangeRatio() {
        return changeRatio;
    }

    public double getChangeValue() {
        return changeValue;
    }

    public int getClickedCount() {
        return clickedCount;
    }

    public double getHsl() {
        return hsl;
    }

    public int getIsSuspend() {
        return isSuspend;
    }

    public String getMarketCodeName() {
        return marketCodeName;
    }

    public double getNow() {
        return now;
    }

    public double getOpen() {
        return open;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public double getUpSpeed() {
        return upSpeed;
    }

    public String getUserId() {
        return userId;
    }


    /**
     * @param changeRatio THE NEW CHANGERATIO
     */
    public void setChangeRatio(double changeRatio) {
        this.changeRatio = changeRatio;
    }

    /**
     * @param changeValue THE NEW CHANGEVALUE
     */
    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }


    /**
     * @param clickedCount THE NEW CLICKEDCOUNT
     */
    public void setClickedCount(int clickedCount) {
        this.clickedCount = clickedCount;
    }

    /**
     * @param hsl THE NEW HSL
     */
    public void setHsl(double hsl) {
        this.hsl = hsl;
    }

    /**
     * @param isSuspend THE NEW ISSUSPEND
     */
    public void setIsSuspend(int isSuspend) {
        this.isSuspend = isSuspend;
    }

    /**
     * @param marketCodeName THE NEW MARKETCODENAME
     */
    public void setMarketCodeName(String marketCodeName) {
        this.marketCodeName = marketCodeName;
    }

    /**
     * @param now THE NEW NOW
     */
    public void setNow(double now) {
        this.now = now;
    }

    /**
     * @param open THE NEW OPEN
     */
    public void setOpen(double open) {
        this.open = open;
    }

    /**
     * @param sort THE NEW SORT
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * @param status THE NEW STATUS
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @param totalValue THE NEW TOTALVALUE
     */
    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * @param upSpeed THE NEW UPSPEED
     */
    public void setUpSpeed(double upSpeed) {
        this.upSpeed = upSpeed;
    }

    /**
     * @param userId THE NEW USERID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getYesterday() {
        return yesterday;
    }

    /**
     * Replaces the -1 starting value; nothing here recomputes changeValue or changeRatio from it.
     */
    public void setYesterday(double yesterday) {
        this.yesterday = yesterday;
    }

    public double getZgb() {
        return zgb;
    }

    public void setZgb(double zgb) {
        this.zgb = zgb;
    }
}
