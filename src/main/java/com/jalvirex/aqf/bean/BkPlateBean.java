/*
 * Holds one sector's quote snapshot: name and code, then prices, volume, amount and change
 * figures. It moves between Android components either through Parcel or through Java
 * serialization. Parceling is positional: writeToParcel emits two strings followed by twelve
 * floats, and the protected constructor reads them back in exactly that order. Callers that need
 * to match two snapshots use isEquals, which compares sector codes only.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BkPlateBean implements Serializable,Parcelable {

    private String name;   // 板块名称
    private String code;    // 板块代码
    private float nowPrice;    // 板块最新价
    private float maxPrice;    // 板块最高价
    private float minPrice;    // 板块最低价
    private float openPrice;   // 板块开盘价
    private float closePrice;  // 板块收盘价
    private float tradeVolume; // 板块成交量
    private float tradeAmount; // 板块成交额
    private float topZDF;  // 板块最大涨跌幅
    private float topStockCode;    // 板块中股票号
    private float upDown;  // 涨跌
    private float upDownPercent;   // 涨跌幅
    private float topStockName;

    /**
     * Required by Parcelable. The framework calls createFromParcel to rebuild a bean through the
     * protected constructor, and calls newArray when it needs a typed array of a given size.
     */
    public static final Creator<BkPlateBean> CREATOR = new Creator<BkPlateBean>() {
        @Override
        public BkPlateBean createFromParcel(Parcel in) {
            return new BkPlateBean(in);
        }

        @Override
        public BkPlateBean[] newArray(int size) {
            return new BkPlateBean[size];
        }
    };

    /**
     * Leaves name and code null and every float at 0 until the setters fill them.
     */
    public BkPlateBean(){}

    /**
     * Parcel stores no field names, so each read takes whatever value sits at the next position.
     * Inserting, removing or reordering a read here without the same change in writeToParcel
     * shifts every later field. For example, dropping the maxPrice read would load the written
     * maxPrice into minPrice and move each following float down one slot.
     */
    protected BkPlateBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        nowPrice = in.readFloat();
        maxPrice = in.readFloat();
        minPrice = in.readFloat();
        openPrice = in.readFloat();
        closePrice = in.readFloat();
        tradeVolume = in.readFloat();
        tradeAmount = in.readFloat();
        topZDF = in.readFloat();
        topStockCode = in.readFloat();
        upDown = in.readFloat();
        upDownPercent = in.readFloat();
        topStockName = in.readFloat();
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeFloat(nowPrice);
        dest.writeFloat(maxPrice);
        dest.writeFloat(minPrice);
        dest.writeFloat(openPrice);
        dest.writeFloat(closePrice);
        dest.writeFloat(tradeVolume);
        dest.writeFloat(tradeAmount);
        dest.writeFloat(topZDF);
        dest.writeFloat(topStockCode);
        dest.writeFloat(upDown);
        dest.writeFloat(upDownPercent);
        dest.writeFloat(topStockName);
    }

    /**
     * Compares sector codes only; name and prices are ignored, so two snapshots of the same sector
     * taken at different moments match. Returns false when the argument is null, or when this
     * bean's code is null, even if the other code is null too.
     */
    public boolean isEquals(BkPlateBean plateBean){
        if(plateBean!=null){
            return code!=null&&code.equals(plateBean.getCode());
        }
        return  false;
    }


    public float getClosePrice() {
        return closePrice;
    }

    public String getCode() {
        return code;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public float getNowPrice() {
        return nowPrice;
    }

    public float getOpenPrice() {
        return openPrice;
    }

    public float getTopStockCode() {
        return topStockCode;
    }

    public float getTopStockName() {
        return topStockName;
    }

    public float getTopZDF() {
        return topZDF;
    }

    public float getTradeAmount() {
        return tradeAmount;
    }

    public float getTradeVolume() {
        return tradeVolume;
    }

    public float getUpDown() {
        return upDown;
    }

    public float getUpDownPercent() {
        return upDownPercent;
    }

    public void setClosePrice(float closePrice) {
        this.closePrice = closePrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowPrice(float nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setOpenPrice(float openPrice) {
        this.openPrice = openPrice;
    }

    public void setTopStockCode(float topStockCode) {
        this.topStockCode = topStockCode;
    }

    public void setTopStockName(float topStockName) {
        this.topStockName = topStockName;
    }

    public void setTopZDF(float topZDF) {
        this.topZDF = topZDF;
    }

    public void setTradeAmount(float tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeVolume(float tradeVolume) {
        this.tradeVolume = tradeVolume;
    }

    public void setUpDown(float upDown) {
        this.upDown = upDown;
    }

    public void setUpDownPercent(float upDownPercent) {
        this.upDownPercent = upDownPercent;
    }
}
