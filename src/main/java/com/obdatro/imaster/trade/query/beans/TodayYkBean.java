package com.obdatro.imaster.trade.query.beans;

/*
 *     今日盈亏，返回的数据bean

 买卖标志	 entrust_bs
 委托类别    entrust_type
 成交数量    business_amount  double
 成交价格    business_price double
 委托时间    entrust_time
 委托日期    entrust_date
 证券代码    stock_code
 证券名称        stock_name
 交易市场    exchange_type
 */
public class TodayYkBean {
    /**
     * Unlike the other beans these are primitive doubles, so an absent value reads as 0.0 rather
     * than null.
     */
    public double business_amount;
    public double business_price;
    public String entrust_bs;
    public String entrust_date;
    public String entrust_time;
    public String entrust_type;
    public String exchange_type;
    public String stock_code;
    public String stock_name;
}
