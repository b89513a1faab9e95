/*
 * Carries one new-stock pre-application entry on top of the fields inherited from NewStockBean,
 * and moves it between Android components as a Parcelable. Most members are plain getters and
 * setters over the entry's status, dates, chosen quantity, time slot codes and display flags. The
 * parcel constructor and writeToParcel must walk the same fields in the same order, each after the
 * superclass part. Only the fields listed in writeToParcel cross a parcel; any other field is
 * rebuilt at its declared default.
 */
package com.obdatro.imaster.trade.newStock.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新股预申购对象
 */
public class PreApplyBean extends NewStockBean implements Parcelable {

    private int preStatus;//预申购状态
    private String preApplyTime;
    private String preApplyDate;

    private String preApplyDateInterval;
    /**
     * Starts as true and is not written to the parcel, so a copy rebuilt from a parcel reports
     * true whatever the sender held.
     */
    private boolean numSelectFull = true;

    /**
     * 选择的申购数量
     */
    private int preNum;

    /**
     * 是否展示申购日期
     */
    private boolean isDisplayDate;

    private boolean isDateListEnd;

    /**
     * Not parceled, like orderqty and buyUnit, so a rebuilt copy holds null here and 0 in those
     * two.
     */
    private String inputNum;
    private String publishDate;

    private String preDate;//预申购日期

    private String preFailReason;//预申购失败理由

    private boolean isDropDown;

    private String hourCode;//申购时间段
    private String timeCode;//申购分钟段
    private long orderqty;
    private int buyUnit;

    private String preStatusText;

    /**
     * An int, not a boolean, so callers compare it with a value rather than test it as a flag.
     */
    private int hasTips;

    private String preStatusTextColor;

    public PreApplyBean() {
    }

    public String getPreStatusTextColor() {
        return preStatusTextColor;
    }

    public void setPreStatusTextColor(String preStatusTextColor) {
        this.preStatusTextColor = preStatusTextColor;
    }

    public int getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(int buyUnit) {
        this.buyUnit = buyUnit;
    }

    public String getPreStatusText() {
        return preStatusText;
    }

    public void setPreStatusText(String preStatusText) {
        this.preStatusText = preStatusText;
    }

    public long getOrderqty() {
        return orderqty;
    }

    public void setOrderqty(long orderqty) {
        this.orderqty = orderqty;
    }

    public String getTimeCode() {
        return timeCode;
    }

    public void setTimeCode(String timeCode) {
        this.timeCode = timeCode;
    }

    public String getHourCode() {
        return hourCode;
    }

    public void setHourCode(String hourCode) {
        this.hourCode = hourCode;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public boolean isDropDown() {
        return isDropDown;
    }

    public void setDropDown(boolean dropDown) {
        isDropDown = dropDown;
    }

    public String getPreFailReason() {
        return preFailReason;
    }

    public void setPreFailReason(String preFailReason) {
        this.preFailReason = preFailReason;
    }

    public String getPreDate() {
        return preDate;
    }

    public void setPreDate(String preDate) {
        this.preDate = preDate;
    }

    public String getInputNum() {
        return inputNum;
    }

    public void setInputNum(String inputNum) {
        this.inputNum = inputNum;
    }

    public boolean isDateListEnd() {
        return isDateListEnd;
    }

    public void setDateListEnd(boolean dateListEnd) {
        isDateListEnd = dateListEnd;
    }

    public boolean isNumSelectFull() {
        return numSelectFull;
    }

    public void setNumSelectFull(boolean numSelectFull) {
        this.numSelectFull = numSelectFull;
    }

    public int getPreNum() {
        return preNum;
    }

    public void setPreNum(int preNum) {
        this.preNum = preNum;
    }

    public boolean isDisplayDate() {
        return isDisplayDate;
    }

    public void setDisplayDate(boolean displayDate) {
        isDisplayDate = displayDate;
    }

    public String getPreApplyDateInterval() {
        return preApplyDateInterval;
    }

    public void setPreApplyDateInterval(String preApplyDateInterval) {
        this.preApplyDateInterval = preApplyDateInterval;
    }

    public int getPreStatus() {
        return preStatus;
    }

    public void setPreStatus(int preStatus) {
        this.preStatus = preStatus;
    }

    public String getPreApplyTime() {
        return preApplyTime;
    }

    public void setPreApplyTime(String preApplyTime) {
        this.preApplyTime = preApplyTime;
    }

    public String getPreApplyDate() {
        return preApplyDate;
    }

    public void setPreApplyDate(String preApplyDate) {
        this.preApplyDate = preApplyDate;
    }

    public int getHasTips() {
        return hasTips;
    }

    public void setHasTips(int hasTips) {
        this.hasTips = hasTips;
    }

    /**
     * Reached only through CREATOR. super(in) has to consume the NewStockBean part first, because
     * the parcel is read strictly in sequence.
     */
    private PreApplyBean(Parcel in) {
        super(in);
        this.preStatus = in.readInt();
        this.preApplyTime = in.readString();
        this.preApplyDate = in.readString();
        this.preApplyDateInterval = in.readString();
        this.preNum = in.readInt();
        // Booleans travel as one byte each; any non-zero byte reads back as true, and
        // writeToParcel only ever writes 1 or 0.
        this.isDisplayDate = in.readByte() != 0;
        this.isDateListEnd = in.readByte() != 0;
        this.publishDate = in.readString();
        this.preDate = in.readString();
        this.preFailReason = in.readString();
        this.isDropDown = in.readByte() != 0;
        // These five reads mirror the last five writes; adding a field means appending it at the
        // same spot in both methods, or every later value is read out of place.
        hourCode = in.readString();
        timeCode = in.readString();
        preStatusText = in.readString();
        preStatusTextColor = in.readString();
        hasTips = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first, matching super(in) in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.preStatus);
        dest.writeString(this.preApplyTime);
        dest.writeString(this.preApplyDate);
        dest.writeString(this.preApplyDateInterval);
        dest.writeInt(this.preNum);
        dest.writeByte(this.isDisplayDate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDateListEnd ? (byte) 1 : (byte) 0);
        dest.writeString(this.publishDate);
        dest.writeString(this.preDate);
        dest.writeString(this.preFailReason);
        dest.writeByte(this.isDropDown ? (byte) 1 : (byte) 0);
        dest.writeString(hourCode);
        dest.writeString(timeCode);
        dest.writeString(preStatusText);
        dest.writeString(preStatusTextColor);
        dest.writeInt(hasTips);
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<PreApplyBean> CREATOR = new Parcelable.Creator<PreApplyBean>() {
        @Override
        public PreApplyBean createFromParcel(Parcel source) {
            return new PreApplyBean(source);
        }

        @Override
        public PreApplyBean[] newArray(int size) {
            return new PreApplyBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }
}
