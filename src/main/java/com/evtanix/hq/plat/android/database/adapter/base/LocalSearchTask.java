/*
 * Search task that treats the last fetched list as its local store and fetches from its sources
 * whenever the database is ready and logged in. saveCallResult caches the list, inserts it through
 * the storage service's repository and posts it as MSG_LIST_UPDATE. An error hands the adapter's
 * current keyword to the database-only searchTask.
 */
package com.evtanix.hq.plat.android.database.adapter.base;

import android.os.Handler;

import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.middleware.HXStorageService;

import java.util.Collections;
import java.util.List;

public class LocalSearchTask<T extends StockInfo> extends BaseStockListAdapter<T>.SearchTask {
    public List<StockInfo> localItems;
    private final BaseStockListAdapter<T> outer;

    public LocalSearchTask(BaseStockListAdapter<T> outer) {
        outer.super();
        this.outer = outer;
    }

    @Override
    public List<StockInfo> loadFromDb(StockInfo stockInfo) {
        // Returns the last saved list whatever the keyword, and an empty list before the first
        // save.
        return localItems == null ? Collections.emptyList() : localItems;
    }

    @Override
    public void saveCallResult(List<StockInfo> items) {
        super.saveCallResult(items);
        localItems = items;
        HXStorageService.getDatabaseInstance()
                .getDataRepository()
                .insertStocks(items);
        Handler handler = outer.controller.getHandler();
        handler.removeMessages(BaseStockListAdapter.MSG_LIST_UPDATE);
        handler.obtainMessage(BaseStockListAdapter.MSG_LIST_UPDATE, items).sendToTarget();
    }

    @Override
    public boolean shouldFetch(List<StockInfo> items, StockInfo stockInfo) {
        return getDatabaseHandler().isReady() && getDatabaseHandler().isLoggedIn();
    }

    @Override
    public void onProgressUpdate(Result<List<StockInfo>> result) {
        // Only errors are handled here. The fallback reads outer.keyword at that moment, not the
        // failed request's text.
        if (Result.isError(result)) {
            outer.searchTask.execute(new StockInfo(outer.keyword, 0));
        }
    }
}
