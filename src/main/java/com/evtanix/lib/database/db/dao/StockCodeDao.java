/*
 * Declares stock lookups by code with a market number, by code and name, by keyword, over all
 * rows, and over a row range, extending AbsDao with StockEntity as its entity type. Each method
 * returns StockEntity rows or StockInfo objects, either directly or wrapped in LiveData for
 * observation.
 */
package com.evtanix.lib.database.db.dao;

import androidx.lifecycle.LiveData;

import com.evtanix.lib.database.db.entity.StockEntity;
import com.evtanix.lib.database.model.StockInfo;

import java.util.List;

public interface StockCodeDao extends AbsDao<StockEntity> {

    List<StockInfo> getStockInfosByCodeAndMarket(String code, int strOnlyName);

    List<StockInfo> getStockInfosByKeyword(String code, String strOnlyName);

    StockEntity getStockByCodeAndMarket(String code, int identifiy);

    List<StockEntity> getAllStocks();

    LiveData<List<StockInfo>> observeStockInfos(String code, String name);

    List<StockEntity> getStocksByCodeAndName(String code, String name);

    StockEntity findStock(String code, String name);

    LiveData<List<StockEntity>> observeStocksInRange(int startRow, int max);

    LiveData<List<StockEntity>> observeStocksByCode(String code);
}
