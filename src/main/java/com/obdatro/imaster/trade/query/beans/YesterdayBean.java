package com.obdatro.imaster.trade.query.beans;

/*
 * 昨日收盘价，返回的数据bean

 市场	Market	string	N/A	10	1沪市 2深市 3港股通
 证券代码	Stock_code	string	N/A	10	根据业务来定。
 证券名称	Stock_name	string	N/A	20	职能业务用
 股票类别	Type	string	N/A	2	参考字典
 昨日收盘价	Yesterday	double	N/A	10	昨日收盘价 ，未除权。已除权的走除 权流程

 */
public class YesterdayBean {
    /**
     * Per the notes above, "1", "2" and "3" name the markets.
     */
    public String market;
    public String stock_code;
    public String stock_name;
    public String type;
    /**
     * Primitive double: a missing price reads as 0.0, not null.
     */
    public double yesterday;
}
