/*
 * Holds a market type, an account and a buy ceiling; the ceiling starts at 0.
 */
package com.obdatro.imaster.trade.stockbuy.beans;

public class CommitBean {
    public String exchange_type;//交易市场类别
    public String stock_account;//证券账号
    public long maxBuyCount = 0;//最大委托份额
}
