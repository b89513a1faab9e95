/*
 * Holds one index-fund row's quote strings and turns them, on first request, into the formatted
 * and colored cells defined by AbsFundTabFundBean.FundListItem. Values arrive through the
 * constructor and the setters. getColumnTexts then builds a ten-cell list once and caches it, so
 * setters called afterwards do not change what it returns until setColumnTexts(null) clears the
 * cache. The identity getters feed the base class's getSafeStockCode and getSafeStockName, which
 * fall back to "--" when a value is empty.
 */
package com.evtanix.android.component.fenshitab.fund.request.index;

import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 指数基金 内层数据解析bean
 * @see AbsFundTabFundBean
 */
public class IndexInnerFundBean extends AbsFundTabFundBean {
    private String stockCode;        // 基金代码
    private String marketId;         // 交易市场Id
    private String stockName;        // 基金名称
    private String premiumRate;      // 折溢价率
    private String price;            // 最新价
    private String increase;         // 涨跌幅
    private String turnOver;         // 成交额
    private String scale;            // 规模
    private String weekIncrease;     // 周涨幅
    private String monthIncrease;    // 月涨幅
    private String quarterIncrease;  // 季涨幅
    private String semesterIncrease; // 半年涨幅
    private String yearIncrease;     // 一年涨幅
    
    private String stockFlag;        // 基金类型
    
    /**
     * Cache filled by getColumnTexts and replaced by setColumnTexts; null means the list still has
     * to be built from the current fields.
     */
    protected List<FundListItem> columnTexts;  // 界面上每一列 的文本数据
    /**
     * Placeholder row with code "--", empty market and name "--". Every quote field is null, so
     * each of its cells renders "--" in the default dark color. Because it is static, its cached
     * cell list is shared by every caller once it has been built.
     */
    public static IndexInnerFundBean DEFAULT_INSTANCE = new IndexInnerFundBean("--", "", "--");
    
    /**
     * @param stockCode 基金代码
     * @param marketId 交易市场Id
     * @param stockName 基金名称
     */
    public IndexInnerFundBean(String stockCode, String marketId, String stockName) {
        this.stockCode = stockCode;
        this.marketId = marketId;
        this.stockName = stockName;
    }
    
    @Override
    public List<FundListItem> getColumnTexts() {
        // Built only once: the cells copy the values present at this moment, so the bean must be
        // filled before the first call.
        if (columnTexts == null) {
            columnTexts = new ArrayList<>();
            // Day change: colored by its own sign and shown with two decimals plus "%", e.g.
            // "-1.5" becomes "-1.50%" in green.
            columnTexts.add(new FundListItem(increase, true, false, true));
            // Turnover: no color, scaled to 万 or 亿, e.g. "250000000" is at least 10^8, divides to
            // 2.5 and shows "2.50亿".
            columnTexts.add(new FundListItem(turnOver, false, true, false));
            columnTexts.add(new FundListItem(premiumRate, true, false, true));
            // Price takes its color from the sign of increase, not from its own value, and is
            // formatted to three decimals, e.g. "1.2" becomes "1.200". If increase is empty or not
            // numeric, the price keeps the default dark color.
            columnTexts.add(new FundListItem(price, true, increase, false, false, true, 3));
            // Scale uses the same 万 and 亿 conversion as turnover.
            columnTexts.add(new FundListItem(scale, false, true, false));
            // The five period changes, from week to one year, follow the same color and percent
            // rule as the day change.
            columnTexts.add(new FundListItem(weekIncrease, true, false, true));
            columnTexts.add(new FundListItem(monthIncrease, true, false, true));
            columnTexts.add(new FundListItem(quarterIncrease, true, false, true));
            columnTexts.add(new FundListItem(semesterIncrease, true, false, true));
            columnTexts.add(new FundListItem(yearIncrease, true, false, true));
        }
        return columnTexts;
    }
    
    @Override
    public String getStockCode() {
        return stockCode;
    }
    
    @Override
    public String getStockName() {
        return stockName;
    }
    
    @Override
    public String getStockMarket() {
        return marketId;
    }
    
    /**
     * Returns the same value as getStockMarket.
     */
    public String getMarketId() {
        return marketId;
    }
    
    @Override
    public String getStockFlag() {
        return stockFlag;
    }
    
    public String getPremiumRate() {
        return premiumRate;
    }
    
    public String getPrice() {
        return price;
    }
    
    public String getIncrease() {
        return increase;
    }
    
    public String getTurnOver() {
        return turnOver;
    }
    
    public String getScale() {
        return scale;
    }
    
    public String getWeekIncrease() {
        return weekIncrease;
    }
    
    public String getMonthIncrease() {
        return monthIncrease;
    }
    
    public String getQuarterIncrease() {
        return quarterIncrease;
    }
    
    public String getSemesterIncrease() {
        return semesterIncrease;
    }
    
    public String getYearIncrease() {
        return yearIncrease;
    }
    
    /**
     * A list supplied here is returned as it is, with no formatting; passing null makes the next
     * getColumnTexts rebuild from the current fields.
     */
    public void setColumnTexts(List<FundListItem> columnTexts) {
        this.columnTexts = columnTexts;
    }
    
    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
    
    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }
    
    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
    
    public void setStockFlag(String stockFlag) {
        this.stockFlag = stockFlag;
    }
    
    public void setPremiumRate(String premiumRate) {
        this.premiumRate = premiumRate;
    }
    
    public void setPrice(String price) {
        this.price = price;
    }
    
    public void setIncrease(String increase) {
        this.increase = increase;
    }
    
    public void setTurnOver(String turnOver) {
        this.turnOver = turnOver;
    }
    
    public void setScale(String scale) {
        this.scale = scale;
    }
    
    public void setWeekIncrease(String weekIncrease) {
        this.weekIncrease = weekIncrease;
    }
    
    public void setMonthIncrease(String monthIncrease) {
        this.monthIncrease = monthIncrease;
    }
    
    public void setQuarterIncrease(String quarterIncrease) {
        this.quarterIncrease = quarterIncrease;
    }
    
    public void setSemesterIncrease(String semesterIncrease) {
        this.semesterIncrease = semesterIncrease;
    }
    
    public void setYearIncrease(String yearIncrease) {
        this.yearIncrease = yearIncrease;
    }
}
