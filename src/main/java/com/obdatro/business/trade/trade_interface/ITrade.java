/*
 * Base for the trade interfaces: a key name and index constants 0 to 4 for holding, buy, sell,
 * cancel and query.
 */
package com.obdatro.business.trade.trade_interface;

public interface ITrade {

    String KEY_INDEX = "key_index";
    /**
     * 持仓
     */
    int INDEX_TRADE_HOLDING = 0;
    /**
     * 买入
     */
    int INDEX_TRADE_BUY = 1;
    /**
     * 卖出
     */
    int INDEX_TRADE_SELL = 2;
    /**
     * 撤单
     */
    int INDEX_TRADE_CANCEL = 3;
    /**
     * 查询
     */
    int INDEX_TRADE_QUERY = 4;
}
