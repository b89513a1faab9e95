/*
 * Holds drawdown history for a fund index as a mutable record: begin and end points, an index
 * curve of FundIndexPointBean entries, valuation figures and return comparisons. Almost every
 * value is kept as a String, so turning it into a number is left to whoever reads it. Only the X
 * times are Long and paperworkFlag is an int. Getters and setters pass values through with no
 * checks.
 */
package com.obdatro.business.fund.bean;

import java.util.List;

public class FundBackHistoryBean {

    private String amplitude;//回撤幅度
    /**
     * beginX and endX are boxed Long, so they are null when unset rather than 0. Unboxing them
     * into a long without a null check throws NullPointerException.
     */
    private Long beginX; //开始时间
    /**
     * beginY, endY, maxY and minY are strings, so comparing or plotting them needs a parse step
     * that handles null and non-numeric text.
     */
    private String beginY;//开始价格
    private String deviationAmplitude;//偏离幅度
    private Long endX;//结束时间
    private String endY;//结束价格
    private String flag;//数据标签
    private String fundIndexName;//指数名称
    /**
     * fundIndexPointCure stays null until set. The getter returns the stored list itself, so
     * changes made through it affect this bean.
     */
    private List<FundIndexPointBean> fundIndexPointCure; //指数曲线
    private String incomeComparison;//收益对比
    private String indexPercentileFifty;//50指数
    private String maxY;//最高价
    private String minY;//最低价
    private String pb;//pb值
    private String pbPercentile;//pb百分位
    private String sixIncomeComparison;//收益对比（近6个月）
    private String sixProfit;//收益（近6个月）
    /**
     * paperworkFlag is a primitive int initialised to 0, so it is never null even though its
     * getter and setter use Integer.
     */
    private int paperworkFlag=0;

    public Integer getPaperworkFlag() {
        return paperworkFlag;
    }

    /**
     * The Integer argument is unboxed on assignment, so passing null throws NullPointerException.
     * The getter boxes the int and never returns null.
     */
    public void setPaperworkFlag(Integer paperworkFlag) {
        this.paperworkFlag = paperworkFlag;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public Long getBeginX() {
        return beginX;
    }

    public String getBeginY() {
        return beginY;
    }

    public String getDeviationAmplitude() {
        return deviationAmplitude;
    }

    public Long getEndX() {
        return endX;
    }

    public String getEndY() {
        return endY;
    }

    public String getFlag() {
        return flag;
    }

    public String getFundIndexName() {
        return fundIndexName;
    }

    public List<FundIndexPointBean> getFundIndexPointCure() {
        return fundIndexPointCure;
    }

    public String getIncomeComparison() {
        return incomeComparison;
    }

    public String getIndexPercentileFifty() {
        return indexPercentileFifty;
    }

    public String getMaxY() {
        return maxY;
    }

    public String getMinY() {
        return minY;
    }

    public String getPb() {
        return pb;
    }

    public String getPbPercentile() {
        return pbPercentile;
    }

    public String getSixIncomeComparison() {
        return sixIncomeComparison;
    }

    public String getSixProfit() {
        return sixProfit;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public void setBeginX(Long beginX) {
        this.beginX = beginX;
    }

    public void setBeginY(String beginY) {
        this.beginY = beginY;
    }

    public void setDeviationAmplitude(String deviationAmplitude) {
        this.deviationAmplitude = deviationAmplitude;
    }

    public void setEndX(Long endX) {
        this.endX = endX;
    }

    public void setEndY(String endY) {
        this.endY = endY;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFundIndexName(String fundIndexName) {
        this.fundIndexName = fundIndexName;
    }

    public void setFundIndexPointCure(List<FundIndexPointBean> fundIndexPointCure) {
        this.fundIndexPointCure = fundIndexPointCure;
    }

    public void setIncomeComparison(String incomeComparison) {
        this.incomeComparison = incomeComparison;
    }

    public void setIndexPercentileFifty(String indexPercentileFifty) {
        this.indexPercentileFifty = indexPercentileFifty;
    }

    public void setMaxY(String maxY) {
        this.maxY = maxY;
    }

    public void setMinY(String minY) {
        this.minY = minY;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public void setPbPercentile(String pbPercentile) {
        this.pbPercentile = pbPercentile;
    }

    public void setSixIncomeComparison(String sixIncomeComparison) {
        this.sixIncomeComparison = sixIncomeComparison;
    }

    public void setSixProfit(String sixProfit) {
        this.sixProfit = sixProfit;
    }
}
