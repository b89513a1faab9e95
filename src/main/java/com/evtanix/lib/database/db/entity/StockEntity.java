/*
 * Stores a stock's basic data, where belong, quickCode, identifier and lastTime are derived from
 * code and market through Converter. The StockInfo constructor fills the source fields and
 * computes the derived ones together. A no-argument instance needs refreshDerivedFields after
 * code, name and market are set.
 */
package com.evtanix.lib.database.db.entity;

import com.evtanix.lib.database.db.converter.Converter;
import com.evtanix.lib.database.model.StockInfo;

import java.util.Date;

/**
 * 股票基础资料库
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class StockEntity {
    /**
     * 序号
     */
    public int recordId;

    /**
     * 归属
     */
    public String belong;

    /**
     * 代码
     */
    public String code;

    /**
     * 名称
     */
    public String name;

    /**
     * 标识
     */
    public int identifier;

    /**
     * 快速拼音
     */
    public String quickCode;

    /**
     * 市场
     */
    public int market;

    /**
     * 时间
     */
    public Date lastTime;

    public StockEntity() {
    }

    // Recomputes every derived field from the current code and market and resets lastTime to now.
    // quickCode comes from code here, not from a pinyin value, and belong is built from this
    // entity rather than from a StockInfo.
    public void refreshDerivedFields() {
        this.belong = Converter.stockKey(this);
        this.quickCode = Converter.toT9Digits(code);
        this.identifier = Converter.marketIdToType(market);
        this.lastTime = Converter.now();
    }

    // Copies code, name and market, then derives the other fields the same way
    // refreshDerivedFields does, except that belong is keyed on the StockInfo.
    public StockEntity(StockInfo stockInfo) {
        this.code = stockInfo.code;
        this.name = stockInfo.name;
        this.market = stockInfo.market;
        this.belong = Converter.stockKey(stockInfo);
        this.quickCode = Converter.toT9Digits(code);
        this.identifier = Converter.marketIdToType(stockInfo.market);
        this.lastTime = Converter.now();
    }
}
