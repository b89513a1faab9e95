package com.evtanix.android.component.hangqing.guozhai;

/**
 * 国债逆回购 row: the repo code, name and market with its yield figures. The plain list fills
 * annualYield/dailyProfit/date/days, the folding list annualRate/dailyIncome/incomeDate/occupyDays.
 */
public class GuoZhaiListDataModel {

    public String stockCode;
    public String stockName;
    public String marketId;

    // plain list (HuShenGuoZhaiRepurchase)
    /** 年化收益率, without the percent sign. */
    public String annualYield;
    /** 每十万元日收益. */
    public String dailyProfit;
    /** 收益日期. */
    public String date;
    /** 占款天数. */
    public String days;

    // folding list (FoldStyleGuoZhaiRepurchase)
    public String annualRate;
    public String dailyIncome;
    public String incomeDate;
    public String occupyDays;
}
