/*
 * Maps one bond fund card from JSON through Gson's SerializedName keys and exposes the raw string
 * fields through getters and setters. Two helpers, getTypeInt and getNumberDataFloat, turn the
 * strings type and numberData into numbers. Both fall back to zero on anything unparsable, so
 * callers get a number without handling exceptions. The class implements Serializable, so it can
 * be passed on through Java serialization.
 */
package com.obdatro.business.fund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BondFundCardBean implements Serializable {
    /**
     * Each SerializedName repeats its field name, so the JSON key stays fixed even if a Java field
     * is renamed.
     */
    @SerializedName("button")
    private String button;
    @SerializedName("desc")
    private String desc;
    @SerializedName("descList")
    private List<String> descList;
    @SerializedName("firstUrl")
    private String firstUrl;
    @SerializedName("fundCode")
    private String fundCode;
    @SerializedName("fundName")
    private String fundName;
    @SerializedName("groomProductCode")
    private String groomProductCode;
    @SerializedName("numberData")
    private String numberData;
    @SerializedName("secondUrl")
    private String secondUrl;
    @SerializedName("timeRange")
    private String timeRange;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    /**
     * Parses type as a decimal int. Null, empty, non-numeric or out-of-range text throws inside
     * parseInt and leaves i at 0, so "3" gives 3 while "3.0", " 3" or null all give 0.
     */
    public int getTypeInt() {
        int i = 0;
        try {
            i = Integer.parseInt(type);
        } catch (Exception ignored) {
        }
        return i;
    }

    /**
     * Float.parseFloat trims surrounding whitespace and accepts forms like "2.5" or "1e3", giving
     * 2.5f or 1000f. Null throws NullPointerException and bad text throws NumberFormatException;
     * both are caught, giving 0f.
     */
    public float getNumberDataFloat() {
        try {
            return Float.parseFloat(numberData);
        } catch (Exception ignored) {
        }
        return 0f;
    }

    public String getButton() {
        return button;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getDescList() {
        return descList;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public String getGroomProductCode() {
        return groomProductCode;
    }

    public String getNumberData() {
        return numberData;
    }

    public String getSecondUrl() {
        return secondUrl;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescList(List<String> descList) {
        this.descList = descList;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setGroomProductCode(String groomProductCode) {
        this.groomProductCode = groomProductCode;
    }

    public void setNumberData(String numberData) {
        this.numberData = numberData;
    }

    public void setSecondUrl(String secondUrl) {
        this.secondUrl = secondUrl;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
