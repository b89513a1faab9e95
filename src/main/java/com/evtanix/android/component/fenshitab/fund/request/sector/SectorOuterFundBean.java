/*
 * Sector-fund row read by Gson from the outer list. Every JSON-backed field maps its key
 * explicitly through @SerializedName, including snake_case keys such as "invest_ratio", "cur_year"
 * and "unit_nav". getColumnTexts builds ten cached cells from the parsed strings in the inherited
 * columnTexts field. toString lists code, market and the quote fields, but not name.
 */
package com.evtanix.android.component.fenshitab.fund.request.sector;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业板块基金 外层数据解析bean
 * @see AbsFundTabFundBean
 */
public class SectorOuterFundBean extends AbsFundTabFundBean {
    @SerializedName(value = "code")
    private String code;          //基金代码
    @SerializedName(value = "market")
    private String market;        //市场代码
    @SerializedName(value = "name")
    private String name;          //基金名称
    /**
     * The only field without an annotation; it is set through setStockFlag.
     */
    private String stockFlag;     //基金类型
    @SerializedName(value = "scale")
    private String scale;         //规模
    @SerializedName(value = "invest_ratio")
    private String investRatio;   //仓位
    @SerializedName(value = "quote")
    private String increase;      //涨跌幅
    @SerializedName(value = "week")
    private String weekIncrease;  //周涨幅
    @SerializedName(value = "month")
    private String monthIncrease; //月涨幅
    @SerializedName(value = "quarter")
    private String quarterIncrease;//季涨幅
    @SerializedName(value = "semester")
    private String semesterIncrease;//半年涨幅
    @SerializedName(value = "year")
    private String yearIncrease;    //一年涨幅
    @SerializedName(value = "cur_year")
    private String curYearIncrease;//年初至今涨幅
    @SerializedName(value = "unit_nav")
    private String unitNAV;       //单位净值
    /**
     * cooperation is parsed and appears in toString, but not in any cell.
     */
    @SerializedName(value = "cooperation")
    private String cooperation;   //专业/协作

    public SectorOuterFundBean(String code, String market, String name) {
        this.code = code;
        this.market = market;
        this.name = name;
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

    @Override
    public String getStockFlag() {
        return null;
    }

    @Override
    public String toString() {
        return "OuterFundBean{" +
                "code='" + code + '\'' +
                ", market='" + market + '\'' +
                ", scale='" + scale + '\'' +
                ", investRatio='" + investRatio + '\'' +
                ", increase=" + increase +
                ", weekIncrease=" + weekIncrease +
                ", monthIncrease=" + monthIncrease +
                ", quarterIncrease=" + quarterIncrease +
                ", semesterIncrease=" + semesterIncrease +
                ", yearIncrease=" + yearIncrease +
                ", curYearIncrease=" + curYearIncrease +
                ", unitNAV=" + unitNAV +
                ", cooperation=" + cooperation +
                '}';
    }

    public void setStockFlag(String stockFlag) {
        this.stockFlag = stockFlag;
    }

    @Override
    public List<FundListItem> getColumnTexts() {
        // A bean created by Gson starts with the cache null, so the first call builds the cells
        // from the parsed values and later calls return that same list.
        if (columnTexts == null) {
            columnTexts = new ArrayList<>();
            int redColor = FundListItem.redColor;
            // Day change: colored by its own sign and shown with two decimals and "%".
            columnTexts.add(new FundListItem(increase, true, false, true));
            columnTexts.add(new FundListItem(scale, false, true, false));
            // Position ratio gets a percent sign but no color, e.g. "85.2" becomes "85.20%".
            columnTexts.add(new FundListItem(investRatio, false, false, true));
            // Unit NAV: not colored, and formatted with the four-decimal pattern, e.g. "1.5"
            // becomes "1.5000".
            columnTexts.add(new FundListItem(unitNAV,  false, unitNAV, false,false, true, 4));
            columnTexts.add(new FundListItem(weekIncrease, true, false, true));
            columnTexts.add(new FundListItem(monthIncrease, true, false, true));
            columnTexts.add(new FundListItem(quarterIncrease, true, false, true));
            columnTexts.add(new FundListItem(semesterIncrease, true, false, true));
            // The year-to-date change is placed before the one-year change.
            columnTexts.add(new FundListItem(curYearIncrease, true, false, true));
            columnTexts.add(new FundListItem(yearIncrease, true, false, true));
        }
        return columnTexts;
    }
}
