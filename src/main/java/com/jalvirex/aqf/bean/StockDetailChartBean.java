package com.jalvirex.aqf.bean;

import android.os.Parcelable;

import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.List;

/**
 * Common data of a stock detail chart (time-sharing or K line): the stock, its latest quote, the
 * shown price and volume ranges, the volume bars and the axis labels. Subclasses add the series
 * and write everything to a Parcel.
 */
public abstract class StockDetailChartBean implements Parcelable {

    protected String name;
    protected String code;
    protected String market;
    protected int type;
    protected String nowPrice;
    protected String averagePrice;
    protected String date;
    protected String volume;
    /** Previous close. */
    protected String yesterday;
    /** Shown price range and volume range, as text. */
    protected String YMaxPrice;
    protected String YMinPrice;
    protected String YMaxTurnover;
    protected String YMinTurnover;
    /** Volume bars, one per point of the series. */
    protected List<Histogram.HistogramBean> turnovers = new ArrayList<>();
    /** Labels of the left (price), right (percent) and bottom (time) scales. */
    protected List<String> leftScale = new ArrayList<>();
    protected List<String> rightScale = new ArrayList<>();
    protected List<String> bottomScale = new ArrayList<>();
    /** Positions of the bottom labels, as point offsets from the first shown point. */
    protected List<Float> bottomScaleindex = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public String getYMaxPrice() {
        return YMaxPrice;
    }

    public void setYMaxPrice(String YMaxPrice) {
        this.YMaxPrice = YMaxPrice;
    }

    public String getYMinPrice() {
        return YMinPrice;
    }

    public void setYMinPrice(String YMinPrice) {
        this.YMinPrice = YMinPrice;
    }

    public String getYMaxTurnover() {
        return YMaxTurnover;
    }

    public void setYMaxTurnover(String YMaxTurnover) {
        this.YMaxTurnover = YMaxTurnover;
    }

    public String getYMinTurnover() {
        return YMinTurnover;
    }

    public void setYMinTurnover(String YMinTurnover) {
        this.YMinTurnover = YMinTurnover;
    }

    public List<Histogram.HistogramBean> getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(List<Histogram.HistogramBean> turnovers) {
        this.turnovers = turnovers;
    }

    public List<String> getLeftScale() {
        return leftScale;
    }

    public void setLeftScale(List<String> leftScale) {
        this.leftScale = leftScale;
    }

    public List<String> getRightScale() {
        return rightScale;
    }

    public void setRightScale(List<String> rightScale) {
        this.rightScale = rightScale;
    }

    public List<String> getBottomScale() {
        return bottomScale;
    }

    public void setBottomScale(List<String> bottomScale) {
        this.bottomScale = bottomScale;
    }

    public List<Float> getBottomScaleindex() {
        return bottomScaleindex;
    }

    public void setBottomScaleindex(List<Float> bottomScaleindex) {
        this.bottomScaleindex = bottomScaleindex;
    }
}
