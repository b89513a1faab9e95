/*
 * Records a stock a user has saved to their own list, keyed by Converter.stockKey of the stock and
 * stamped with the creation time in lastTime.
 */
package com.evtanix.lib.database.db.entity;

import com.evtanix.lib.database.db.converter.Converter;
import com.evtanix.lib.database.model.StockInfo;

import java.util.Date;

/**
 * 自选股
 */
@SuppressWarnings("WeakerAccess")
public class SelfCodeEntity {
    /**
     * 序号
     */
    public int recordId;

    /**
     * 股票
     */
    public String stockCode;

    /**
     * 使用者
     */
    public String userName;

    /**
     * 时间
     */
    public Date lastTime;

    /**
     * stockCode is derived from the StockInfo at construction only; lastTime is set to the current
     * time from Converter.now.
     */
    public SelfCodeEntity(StockInfo stockInfo, String userName) {
        this.stockCode = Converter.stockKey(stockInfo);
        this.lastTime = Converter.now();
        this.userName = userName;
    }

    public SelfCodeEntity() {

    }

}
