package com.evtanix.android.component.fenshitab.data;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * Description:Level2委托成交明细 Model
 */
public class Level2TradeDetailDataModel {

    /** 是否显示背景色的标志 */
    private boolean isNeedBg = false;

    /**
     * One row of the Level2 trade detail table. The full constructor leaves cjBiShu, rangeMax and
     * rangeMin null; only their setters fill them.
     */
    private String cjBiShu;

    private String price;

    private int priceColor;

    private String rangeMax;

    private String rangeMin;

    private String time;

    private int timeColor;

    private String timeStamp;
    private String value;
    private int valueColor;
    /**
     * All strings start as null and all colors as 0.
     */
    public Level2TradeDetailDataModel() {
        super();
    }

    /**
     * 有参构造函数
     *
     * @param isNeedBg
     * @param time
     * @param price
     * @param value
     * @param timeColor
     * @param priceColor
     * @param valueColor
     * @param timeStamp
     */
    public Level2TradeDetailDataModel(boolean isNeedBg, String time, String price, String value, int timeColor,
            int priceColor, int valueColor, String timeStamp) {
        this.isNeedBg = isNeedBg;
        this.time = time;
        this.price = price;
        this.value = value;
        this.timeColor = timeColor;
        this.priceColor = priceColor;
        this.valueColor = valueColor;
        this.timeStamp = timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        // Every field except isNeedBg is compared, so rows that differ only in the background flag
        // are equal; TextUtils.equals treats two nulls as equal.
        if (o instanceof Level2TradeDetailDataModel) {
            Level2TradeDetailDataModel other = (Level2TradeDetailDataModel) o;
            return TextUtils.equals(cjBiShu, other.cjBiShu)
                    && TextUtils.equals(price, other.price)
                    && priceColor == other.priceColor
                    && TextUtils.equals(rangeMax, other.rangeMax)
                    && TextUtils.equals(rangeMin, other.rangeMin)
                    && TextUtils.equals(time, other.time)
                    && timeColor == other.timeColor
                    && TextUtils.equals(timeStamp, other.timeStamp)
                    && TextUtils.equals(value, other.value)
                    && valueColor == other.valueColor;
        }
        // This is reached only for null or another type, so Object.equals returns false here.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { cjBiShu, price, priceColor, rangeMax, rangeMin, time, timeColor,
                timeStamp, value, valueColor });
    }

    /**
     * @return the cjBiShu
     */
    public String getCjBiShu() {
        return cjBiShu;
    }

    /**
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @return the priceColor
     */
    public int getPriceColor() {
        return priceColor;
    }

    /**
     * @return the rangeMax
     */
    public String getRangeMax() {
        return rangeMax;
    }

    /**
     * @return the rangeMin
     */
    public String getRangeMin() {
        return rangeMin;
    }

    /**
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * @return the timeColor
     */
    public int getTimeColor() {
        return timeColor;
    }

    /**
     * @return the timeStamp
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @return the valueColor
     */
    public int getValueColor() {
        return valueColor;
    }

    /**
     * @return the isNeedBg
     */
    public boolean isNeedBg() {
        return isNeedBg;
    }

    /**
     * @param cjBiShu the cjBiShu to set
     */
    public void setCjBiShu(String cjBiShu) {
        this.cjBiShu = cjBiShu;
    }

    /**
     * @param isNeedBg the isNeedBg to set
     */
    public void setNeedBg(boolean isNeedBg) {
        this.isNeedBg = isNeedBg;
    }

    /**
     * @param price the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @param priceColor the priceColor to set
     */
    public void setPriceColor(int priceColor) {
        this.priceColor = priceColor;
    }

    /**
     * @param rangeMax the rangeMax to set
     */
    public void setRangeMax(String rangeMax) {
        this.rangeMax = rangeMax;
    }

    /**
     * @param rangeMin the rangeMin to set
     */
    public void setRangeMin(String rangeMin) {
        this.rangeMin = rangeMin;
    }

    /**
     * @param time the time to set
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @param timeColor the timeColor to set
     */
    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    /**
     * @param timeStamp the timeStamp to set
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @param valueColor the valueColor to set
     */
    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }
}
