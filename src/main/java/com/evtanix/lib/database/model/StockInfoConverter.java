/*
 * Builds StockInfo objects from database rows and views by copying the fields each source has.
 * Each method returns a new object, and any field its source lacks keeps its default, so belong,
 * identifier and lastTime remain unset in all four.
 */
package com.evtanix.lib.database.model;

import com.evtanix.lib.database.db.entity.PinYinEntity;
import com.evtanix.lib.database.db.entity.StockEntity;
import com.evtanix.lib.database.db.view.SearchLogModel;
import com.evtanix.lib.database.db.view.SelfCodeModel;

/**
 * StockInfo 转换器
 */
public class StockInfoConverter {
    /**
     * Copies code, name, pinyin and market; isAdd stays 0.
     */
    public static StockInfo fromSelfCodeModel(SelfCodeModel selfCodeModel) {
        StockInfo stockInfo = new StockInfo();
        stockInfo.code = selfCodeModel.code;
        stockInfo.name = selfCodeModel.name;
        stockInfo.pinyin = selfCodeModel.pinyin;
        stockInfo.market = selfCodeModel.market;
        return stockInfo;
    }

    /**
     * The only conversion that also copies isAdd from the source.
     */
    public static StockInfo fromSearchLogModel(SearchLogModel searchLogModel) {
        StockInfo stockInfo = new StockInfo();
        stockInfo.code = searchLogModel.code;
        stockInfo.name = searchLogModel.name;
        stockInfo.pinyin = searchLogModel.pinyin;
        stockInfo.market = searchLogModel.market;
        stockInfo.isAdd = searchLogModel.isAdd;
        return stockInfo;
    }

    /**
     * pinyin stays null because StockEntity has no pinyin field.
     */
    public static StockInfo fromStockEntity(StockEntity stockEntity) {
        StockInfo stockInfo = new StockInfo();
        stockInfo.code = stockEntity.code;
        stockInfo.name = stockEntity.name;
        stockInfo.market = stockEntity.market;
        return stockInfo;
    }

    /**
     * Takes code, name and market from the stock and only pinyin from the pinyin record; both
     * arguments must be non-null.
     */
    public static StockInfo fromStockEntityAndPinyin(StockEntity stockEntity, PinYinEntity pinYinEntity) {
        StockInfo stockInfo = new StockInfo();
        stockInfo.code = stockEntity.code;
        stockInfo.name = stockEntity.name;
        stockInfo.pinyin = pinYinEntity.pinyin;
        stockInfo.market = stockEntity.market;
        return stockInfo;
    }
}
