/*
 * Search task that never fetches from a source, so results come from the inherited database query.
 * It forwards successful results, and loading results that carry data, to the adapter's Handler as
 * MSG_LIST_UPDATE.
 */
package com.evtanix.hq.plat.android.database.adapter.base;

import android.os.Handler;

import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.model.StockInfo;

import java.util.List;

public class DefaultSearchTask<T extends StockInfo> extends BaseStockListAdapter<T>.SearchTask {
    private final BaseStockListAdapter<T> outer;

    public DefaultSearchTask(BaseStockListAdapter<T> outer) {
        // The qualified super call binds the adapter as the enclosing instance of the inner
        // SearchTask; the reference is also kept to reach the controller.
        outer.super();
        this.outer = outer;
    }

    @Override
    public boolean shouldFetch(List<StockInfo> items, StockInfo stockInfo) {
        return false;
    }

    @Override
    public void onProgressUpdate(Result<List<StockInfo>> result) {
        super.onProgressUpdate(result);
        if (Result.isSuccess(result) || (Result.isLoading(result) && result.data != null)) {
            Handler handler = outer.controller.getHandler();
            handler.removeMessages(BaseStockListAdapter.MSG_LIST_UPDATE);
            handler.obtainMessage(BaseStockListAdapter.MSG_LIST_UPDATE, result.data).sendToTarget();
        }
    }
}
