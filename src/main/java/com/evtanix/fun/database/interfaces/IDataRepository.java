/*
 * Contract for the local stock database: the stock list with its pinyin, the current user's
 * self-selected stocks and search history, and direct SQL and cursor access. In DataRepository,
 * the self-stock writes and the add-history methods run on an IO executor and return before the
 * data is stored, while the query methods run on the caller's thread.
 */
package com.evtanix.fun.database.interfaces;

import android.database.Cursor;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.evtanix.lib.database.model.StockInfo;

import java.util.List;

public interface IDataRepository {
    void addSearchHistory(StockInfo item);

    void removeSelfStocks(StockInfo... items);

    void execSQL(String sql, Object[] bindArgs);

    List<StockInfo> querySearchHistory(int count);

    void saveSelfStocks(StockInfo... items );

    void execSQL(String sql);

    List<StockInfo> markSelfStocks(List<StockInfo> items);

    void insertStocks(List<StockInfo> items);

    List<StockInfo> queryStocksByCodeAndName(String code, String name);



    void clearSelfStocks();

    List<StockInfo> querySelfStocks();

    void updateSearchHistory(List<StockInfo> items);

    void addSearchHistories(List<StockInfo> items);

    StockInfo queryStockByCodeAndMarket(String code, int market);

    List<StockInfo> queryStocks(SimpleSQLiteQuery sql);

    List<StockInfo> queryHistoryByCode(String code, int limit);

    public StockInfo queryStockByCodeAndName(String code, String name);

    void clearSearchHistory();

    void insertStock(StockInfo item);

    /**
     * In DataRepository this pages through history until at least size matches are gathered, so
     * the list may hold more than size items.
     */
    List<StockInfo> querySearchHistoryFiltered(Function<StockInfo, Boolean> function, int size);

    Cursor querySearchLogCursor(int limit);

    public Cursor rawQueryCursor(String sql);

    public Cursor rawQueryCursor(String sql, Object[] bindArgs);

    public Cursor queryCursor(SimpleSQLiteQuery sql);

}
