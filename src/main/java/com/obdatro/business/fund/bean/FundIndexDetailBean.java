/*
 * Holds the detail figures for one fund index as a mutable bean with a getter and setter per field
 * and a toString for logging. Most metrics, including ratios and percentiles, are carried as text
 * rather than numbers, so callers show them as given and must parse them before any arithmetic.
 * Only tradingDay, a Long, and labelType, an Integer, are numeric. No field has a default, so each
 * getter returns null until its setter is called, and nothing here checks or converts values.
 */
package com.obdatro.business.fund.bean;

public class FundIndexDetailBean {

    /**
     * 基金指数编码
     */
    private String fundIndexCode;

    /**
     * 基金指数名称
     */
    private String fundIndexName;

    /**
     * 基金指数介绍
     */
    private String fundIndexIntroduction;

    /**
     * 近5年化
     */
    private String fiveAvgAnnualized;

    /**
     * 低估幅度
     */
    private String deviationAmplitude;

    /**
     * 市净率
     */
    private String pbMrq;

    /**
     * 指数百分位
     */
    private String fundIndexPercentile;


    /**
     * 市盈率百分位 pePercentile
     */
    private String pePercentile;


    /**
     * 分红_股息率 dividendRation
     */
    private String dividendRation;
    /**
     * 最新交易日
     */
    private Long tradingDay;
    /**
     * 标签类型 labelType
     */
    private Integer labelType;
    /**
     * 净资产收益率 roe
     */
    private String roe;

    /**
     * Held as text like the other ratios; no formatting or parsing happens in this class.
     */
    private String pe;

    /**
     * Also text; toString prints it right after pbMrq rather than in declaration order.
     */
    private String pbMedian;

    /**
     * stockType and stockMark have getters and setters but are left out of toString, so they never
     * appear in its output.
     */
    private String stockType;
    private String stockMark;

    /**
     * Builds a one-line dump of the fields. String fields are wrapped in single quotes, so an
     * unset one shows as fundIndexCode='null', while tradingDay and labelType are printed bare, as
     * in tradingDay=null.
     */
    @Override
    public String toString() {
        return "FundIndexDetailBean{" +
        "fundIndexCode='" + fundIndexCode + '\'' +
        ", fundIndexName='" + fundIndexName + '\'' +
        ", fundIndexIntroduction='" + fundIndexIntroduction + '\'' +
        ", fiveAvgAnnualized='" + fiveAvgAnnualized + '\'' +
        ", deviationAmplitude='" + deviationAmplitude + '\'' +
        ", pbMrq='" + pbMrq + '\'' +
        ", pbMedian='" + pbMedian + '\'' +
        ", fundIndexPercentile='" + fundIndexPercentile + '\'' +
        ", roe='" + roe + '\'' +
        ", pe='" + pe + '\'' +
        ", pePercentile='" + pePercentile + '\'' +
        ", dividendRation='" + dividendRation + '\'' +
        ", tradingDay=" + tradingDay +
        ", labelType=" + labelType +
        '}';
    }

    public String getDeviationAmplitude() {
        return deviationAmplitude;
    }

    public String getDividendRation() {
        return dividendRation;
    }

    public String getFiveAvgAnnualized() {
        return fiveAvgAnnualized;
    }

    public String getFundIndexCode() {
        return fundIndexCode;
    }

    public String getFundIndexIntroduction() {
        return fundIndexIntroduction;
    }

    public String getFundIndexName() {
        return fundIndexName;
    }

    public String getFundIndexPercentile() {
        return fundIndexPercentile;
    }

    /**
     * Boxed Integer, so compare it with equals, or unbox it only after a null check.
     */
    public Integer getLabelType() {
        return labelType;
    }

    public String getPbMedian() {
        return pbMedian;
    }

    public String getPbMrq() {
        return pbMrq;
    }

    public String getPe() {
        return pe;
    }

    public String getPePercentile() {
        return pePercentile;
    }

    public String getRoe() {
        return roe;
    }

    public String getStockMark() {
        return stockMark;
    }

    public String getStockType() {
        return stockType;
    }

    /**
     * Boxed Long, so unboxing it to long while it is unset throws NullPointerException.
     */
    public Long getTradingDay() {
        return tradingDay;
    }

    public void setDeviationAmplitude(String deviationAmplitude) {
        this.deviationAmplitude = deviationAmplitude;
    }

    public void setDividendRation(String dividendRation) {
        this.dividendRation = dividendRation;
    }

    public void setFiveAvgAnnualized(String fiveAvgAnnualized) {
        this.fiveAvgAnnualized = fiveAvgAnnualized;
    }

    public void setFundIndexCode(String fundIndexCode) {
        this.fundIndexCode = fundIndexCode;
    }

    public void setFundIndexIntroduction(String fundIndexIntroduction) {
        this.fundIndexIntroduction = fundIndexIntroduction;
    }

    public void setFundIndexName(String fundIndexName) {
        this.fundIndexName = fundIndexName;
    }

    public void setFundIndexPercentile(String fundIndexPercentile) {
        this.fundIndexPercentile = fundIndexPercentile;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }

    public void setPbMedian(String pbMedian) {
        this.pbMedian = pbMedian;
    }

    public void setPbMrq(String pbMrq) {
        this.pbMrq = pbMrq;
    }

    public void setPe(String pe) {
        this.pe = pe;
    }

    public void setPePercentile(String pePercentile) {
        this.pePercentile = pePercentile;
    }

    public void setRoe(String roe) {
        this.roe = roe;
    }

    public void setStockMark(String stockMark) {
        this.stockMark = stockMark;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setTradingDay(Long tradingDay) {
        this.tradingDay = tradingDay;
    }
}
