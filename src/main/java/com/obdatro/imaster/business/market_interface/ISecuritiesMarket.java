package com.obdatro.imaster.business.market_interface;

import android.content.Context;

public interface ISecuritiesMarket {

    /**
     * All three open overloads take only Strings after the Context, so the argument count alone
     * picks the overload.
     */
    void open(Context context,String market,String stockCode, String stockName);

    void open(Context context,String defaultMarket,String stockCode, String stockName, String tagFrom);

    //市场类别maket(deal/my)
    void open(Context context,String market,String stockCode, String stockName, String tagFrom, String dealCode);

    void openRemind(Context context);
    //type 1买入 2卖出
    //market交易市场 SH上交所 SZ深交所 BJ 北交所
    //stockCode 证券代码 123456
    //stockName 证券名称 中文名
    void openTrade(Context context,int type,String market,String stockCode, String stockName, String auxCapitalAcco);
}
