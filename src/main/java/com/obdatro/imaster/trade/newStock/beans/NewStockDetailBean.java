package com.obdatro.imaster.trade.newStock.beans;

/**
 * Fields are public and set directly. Per the field notes, only stock_code is required. stock_type
 * uses codes 1/3, while stock_sub_type uses 0/1/2.
 */
public class NewStockDetailBean {
    public String stock_market;//市场 选填
    public String stock_code;//股票代码 必填
    public String ApplyCodeOnline;//申购代码 选填
    public String stock_name;//股票名称 选填
    public String subscribe_date;//申购日期 选填
    public String publish_price;//发行价格 选填
    public String applymax_online;//申购上限
    public String shares_online;//网上发行
    public String list_date;//上市日期
    public String ballot_rate;//中签率
    public String ballot_date;//公布中签日期
    public String sector;//行业板块
    public String business_major;//主营行业
    public String briefintro_text;//公司简介
    public String stock_type;//1关联3普通
    public int permission;//可否购买
    public String can_subscribe;//可否购买(文字)
    public String finished_number;//中签号码
    public String issuevol;//发行总量
    public String issue_price;//发行市盈率
    public String pe_ttm;//市盈率
    public String dilutedperatio;//摊薄市盈率
    /**
     * 0-无
     * 1-关联
     * 2-普通
     */
    public String stock_sub_type;
    //创业板申购报错提示
    public String errorTip;
}
