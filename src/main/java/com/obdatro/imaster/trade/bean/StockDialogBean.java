/*
 * Plain mutable holder for the values an order confirmation shows. Every string starts as "" and
 * every flag as false, so a reader sees no nulls unless a caller assigns one.
 */
package com.obdatro.imaster.trade.bean;

/**
 * 股票信息
 */
public class StockDialogBean {
    public String stockMarket = "";//交易市场
    public String stockName = "";//股票名称
    public String stockCode = "";//股票代码
    public String entrustName = "";//委托名称
    public String entrustPrice = "";//委托价格
    public String entrustAmount = "";//委托数量
    public String entrustBs = "";//委托买卖方向
    public String entrustWay = "";//委托方式
    public String stockAccount = "";//股东号

    public String exchange_type = "";

    public boolean isShowReits = false;
    public boolean isQuitStock = false;
    public boolean isVentureStock = false;
}
