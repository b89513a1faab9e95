/*
 * Index-fund row read by Gson from the outer list. The JSON keys "code", "market", "name" and
 * "quote" map through @SerializedName to code, market, name and increase. The fields without the
 * annotation are matched by their own names under Gson's default naming. getColumnTexts turns the
 * parsed strings into nine cached display cells stored in the inherited columnTexts field; the
 * list starts with unit net value and ends with the year-to-date and one-year changes.
 */
package com.evtanix.android.component.fenshitab.fund.request.index;

import com.google.gson.annotations.SerializedName;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 指数基金 外层数据解析bean
 * @see AbsFundTabFundBean
 */
public class IndexOuterFundBean extends AbsFundTabFundBean {
    @SerializedName(value = "code")
    private String code;          //基金代码
    @SerializedName(value = "market")
    private String market;        //市场代码
    @SerializedName(value = "name")
    private String name;          //基金名称
    private String stockFlag;     //基金类型
    private String scale;         //规模
    /**
     * The JSON key "quote" carries the day change percentage, which is shown colored and
     * percent-formatted in the second cell.
     */
    @SerializedName(value = "quote")
    private String increase;      //涨跌幅
    private String week;          //周涨幅
    private String month;         //月涨幅
    private String quarter;       //季涨幅
    private String semester;      //半年涨幅
    private String year;          //一年涨幅
    /**
     * cur_year and unit_nav keep snake_case names, so under default naming they are read from JSON
     * keys of exactly those names.
     */
    private String cur_year;      //YTD涨幅
    private String unit_nav;      //单位净值
    
    /**
     * The parameters use the stock-style names of the setters but are stored in code, market and
     * name.
     */
    public IndexOuterFundBean(String stockCode, String marketId, String stockName) {
        this.code = stockCode;
        this.market = marketId;
        this.name = stockName;
    }
    
    @Override
    public String getStockCode() {
        return code;
    }
    
    @Override
    public String getStockName() {
        return name;
    }
    
    @Override
    public String getStockMarket() {
        return market;
    }
    
    public String getMarketId() {
        return market;
    }
    
    @Override
    public String getStockFlag() {
        return stockFlag;
    }
    
    public String getScale() {
        return scale;
    }
    
    public String getIncrease() {
        return increase;
    }
    
    public String getWeek() {
        return week;
    }
    
    public String getMonth() {
        return month;
    }
    
    public String getQuarter() {
        return quarter;
    }
    
    public String getSemester() {
        return semester;
    }
    
    public String getYear() {
        return year;
    }
    
    public String getCur_year() {
        return cur_year;
    }
    
    public String getUnit_nav() {
        return unit_nav;
    }
    
    public void setStockCode(String stockCode) {
        this.code = stockCode;
    }
    
    public void setMarketId(String marketId) {
        this.market = marketId;
    }
    
    public void setStockName(String stockName) {
        this.name = stockName;
    }
    
    public void setStockFlag(String stockFlag) {
        this.stockFlag = stockFlag;
    }
    
    public void setScale(String scale) {
        this.scale = scale;
    }
    
    public void setIncrease(String increase) {
        this.increase = increase;
    }
    
    public void setWeek(String week) {
        this.week = week;
    }
    
    public void setMonth(String month) {
        this.month = month;
    }
    
    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }
    
    public void setSemester(String semester) {
        this.semester = semester;
    }
    
    public void setYear(String year) {
        this.year = year;
    }
    
    public void setCur_year(String cur_year) {
        this.cur_year = cur_year;
    }
    
    public void setUnit_nav(String unit_nav) {
        this.unit_nav = unit_nav;
    }
    
    @Override
    public List<FundListItem> getColumnTexts() {
        // Uses the inherited columnTexts. A bean created by Gson starts with it null, so the first
        // call builds the cells from the parsed values and later calls return that same list.
        if (columnTexts == null) {
            columnTexts = new ArrayList<>();
            int redColor = FundListItem.redColor;
            // Unit NAV is not colored, so the repeated unit_nav argument is not evaluated. It is
            // formatted with the four-decimal pattern, e.g. "1.5" becomes "1.5000".
            columnTexts.add(new FundListItem(unit_nav, false, unit_nav,
                                            false, false, true, 4));
            columnTexts.add(new FundListItem(increase, true, false, true));
            // Scale is converted to 万 or 亿, with no color and no percent sign.
            columnTexts.add(new FundListItem(scale, false, true, false));
            columnTexts.add(new FundListItem(week, true, false, true));
            columnTexts.add(new FundListItem(month, true, false, true));
            columnTexts.add(new FundListItem(quarter, true, false, true));
            columnTexts.add(new FundListItem(semester, true, false, true));
            // The year-to-date change is placed before the one-year change, which is not the order
            // the fields are declared in.
            columnTexts.add(new FundListItem(cur_year, true, false, true));
            columnTexts.add(new FundListItem(year, true, false, true));
        }
        return columnTexts;
    }
    
    /**
     * A list supplied here is returned unformatted; null forces a rebuild from the parsed fields
     * on the next getColumnTexts call.
     */
    public void setColumnTexts(List<FundListItem> columnTexts) {
        this.columnTexts = columnTexts;
    }
}
