/*
 * Describes one fund entry as a flat mutable record. Nearly every value is kept as a String; the
 * exceptions are the boolean needSign and the int type. Each field has a plain getter and setter
 * that store and return the value unchanged, with no parsing, validation or derived state. The
 * class implements Serializable, so an instance can be passed on as one Java-serialized object.
 */
package com.obdatro.business.fund.bean;

import java.io.Serializable;
import java.util.List;

public class FundFundListBean implements Serializable {
    /**
     * Number-like fields such as buyMin, profit, profitNumber, remainQuota and minHoldDays are
     * stored as text. A reader must parse them and handle null or non-numeric values itself.
     */
    private String buyMin;
    private String dataIndicator;
    private String desc;
    /**
     * display and displayOrder are strings, so sorting by displayOrder compares text unless it is
     * parsed first; as text, "10" sorts before "9".
     */
    private String display;
    private String displayOrder;
    private String endTime;
    /**
     * excellentFlag is a raw string here, with no helper like isExcellent on
     * BondFundListBean.FundListDTO, so each reader decides which value counts as set.
     */
    private String excellentFlag;
    private String fundCode;
    private String fundName;
    private String hideNavigationBar;
    private String highLights;
    private String indicatorValue;
    /**
     * label stays null until set, and the getter returns the stored list itself.
     */
    private List<String> label;
    private String minHoldDays;
    /**
     * needSign is a primitive boolean that defaults to false. It has two readers, getNeedSign and
     * isNeedSign, which return the same field.
     */
    private boolean needSign;
    private String openPeriod;
    private String prodType;
    private String prodtaNo;
    private String productDetailUrl;
    private String profit;
    private String profitNumber;
    private String propaganda;
    private String remainQuota;
    private String riskLevel;
    private String timeRange;
    /**
     * type is a primitive int, so an unset value reads 0. In BondFundCardBean, by contrast, type
     * is a string converted by getTypeInt.
     */
    private int type;

    public String getBuyMin() {
        return buyMin;
    }

    public String getDataIndicator() {
        return dataIndicator;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisplay() {
        return display;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExcellentFlag() {
        return excellentFlag;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public String getHideNavigationBar() {
        return hideNavigationBar;
    }

    public String getHighLights() {
        return highLights;
    }

    public String getIndicatorValue() {
        return indicatorValue;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getMinHoldDays() {
        return minHoldDays;
    }

    public boolean getNeedSign() {
        return needSign;
    }

    public String getOpenPeriod() {
        return openPeriod;
    }

    public String getProdType() {
        return prodType;
    }

    public String getProdtaNo() {
        return prodtaNo;
    }

    public String getProductDetailUrl() {
        return productDetailUrl;
    }

    public String getProfit() {
        return profit;
    }

    public String getProfitNumber() {
        return profitNumber;
    }

    public String getPropaganda() {
        return propaganda;
    }

    public String getRemainQuota() {
        return remainQuota;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    /**
     * Setters assign without checks, so null or empty strings are kept and later returned
     * unchanged.
     */
    public void setBuyMin(String buyMin) {
        this.buyMin = buyMin;
    }

    public void setDataIndicator(String dataIndicator) {
        this.dataIndicator = dataIndicator;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExcellentFlag(String excellentFlag) {
        this.excellentFlag = excellentFlag;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setHideNavigationBar(String hideNavigationBar) {
        this.hideNavigationBar = hideNavigationBar;
    }

    public void setHighLights(String highLights) {
        this.highLights = highLights;
    }

    public void setIndicatorValue(String indicatorValue) {
        this.indicatorValue = indicatorValue;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setMinHoldDays(String minHoldDays) {
        this.minHoldDays = minHoldDays;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setOpenPeriod(String openPeriod) {
        this.openPeriod = openPeriod;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public void setProdtaNo(String prodtaNo) {
        this.prodtaNo = prodtaNo;
    }

    public void setProductDetailUrl(String productDetailUrl) {
        this.productDetailUrl = productDetailUrl;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setProfitNumber(String profitNumber) {
        this.profitNumber = profitNumber;
    }

    public void setPropaganda(String propaganda) {
        this.propaganda = propaganda;
    }

    public void setRemainQuota(String remainQuota) {
        this.remainQuota = remainQuota;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setType(int type) {
        this.type = type;
    }
}
