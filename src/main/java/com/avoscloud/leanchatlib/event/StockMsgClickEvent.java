/*
 * Splits one stock string into name, market and code through ChatStringUtils.getStockParams when
 * it is constructed.
 */
package com.avoscloud.leanchatlib.event;

import com.avoscloud.leanchatlib.utils.ChatStringUtils;

/**
 * Description：
 * 股票消息的点击事件
 */

public class StockMsgClickEvent {

    public String stockName;
    public String stockMarket;
    public String stockCode;
    /**
     * The constructor never sets stockType, so it stays at -1111 unless a receiver or sender
     * assigns it.
     */
    public int stockType = -1111;

    public StockMsgClickEvent(String stockStr) {
        // Expects at least three entries, in the order name, market, code; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        String stockParmas[] = ChatStringUtils.getStockParams(stockStr);
        stockName = stockParmas[0];
        stockMarket = stockParmas[1];
        stockCode = stockParmas[2];
    }

    /**
     * Prints code before market and leaves out stockType.
     */
    @Override
    public String toString() {
        return "[name:" + stockName + ", code:" + stockCode + ", market:" + stockMarket + "]";
    }
}
