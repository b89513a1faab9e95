/*
 * Holds a bond fund index chart payload read through Gson: two coordinate lists, min and max
 * bounds, and a few summary figures. Getters and setters pass values straight through with no
 * checks. Unlike the card and list beans, it does not implement Serializable.
 */
package com.obdatro.business.fund.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BondFundIndexBean {

    @SerializedName("bankProfit")
    private String bankProfit;
    @SerializedName("bankRate")
    private String bankRate;
    /**
     * coordinateX and coordinateY are separate lists, and nothing in this class ties their sizes
     * together. A reader pairing them by index has to guard against a length mismatch or a null
     * list.
     */
    @SerializedName("coordinateX")
    private List<String> coordinateX;
    @SerializedName("coordinateY")
    private List<Float> coordinateY;
    @SerializedName("days")
    private String days;
    @SerializedName("fundCode")
    private String fundCode;
    /**
     * maxX and minX are strings while maxY and minY are doubles, so the X bounds stay as sent and
     * the Y bounds arrive as numbers. If a key is missing from the JSON, a double keeps its
     * default 0.0 and a string stays null.
     */
    @SerializedName("maxX")
    private String maxX;
    @SerializedName("maxY")
    private double maxY;
    @SerializedName("minX")
    private String minX;
    @SerializedName("minY")
    private double minY;
    @SerializedName("profit")
    private double profit;

    public String getBankProfit() {
        return bankProfit;
    }

    public String getBankRate() {
        return bankRate;
    }

    public List<String> getCoordinateX() {
        return coordinateX;
    }

    public List<Float> getCoordinateY() {
        return coordinateY;
    }

    public String getDays() {
        return days;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getMaxX() {
        return maxX;
    }

    public double getMaxY() {
        return maxY;
    }

    public String getMinX() {
        return minX;
    }

    public double getMinY() {
        return minY;
    }

    public double getProfit() {
        return profit;
    }

    public void setBankProfit(String bankProfit) {
        this.bankProfit = bankProfit;
    }

    public void setBankRate(String bankRate) {
        this.bankRate = bankRate;
    }

    public void setCoordinateX(List<String> coordinateX) {
        this.coordinateX = coordinateX;
    }

    public void setCoordinateY(List<Float> coordinateY) {
        this.coordinateY = coordinateY;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setMaxX(String maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    public void setMinX(String minX) {
        this.minX = minX;
    }

    public void setMinY(double minY) {
        this.minY = minY;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }
}
