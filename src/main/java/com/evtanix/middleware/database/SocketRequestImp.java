/*
 * Adapts ISocketRequest to one shared StockListFetcher that pushes a stock list for a user.
 */
package com.evtanix.middleware.database;

import androidx.lifecycle.LiveData;

import com.evtanix.fun.database.interfaces.ISocketRequest;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.model.StockInfo;

import java.util.List;

import unnamed.StockListFetcher;

public class SocketRequestImp implements ISocketRequest {

    public final StockListFetcher api = new StockListFetcher();


    @Override
    public void pushStocks(String userName, List<StockInfo> list, boolean useLongConnect, boolean isForce) {
        // The filter flag and the list must be set before sendRequest, since that call takes only
        // the user name and the force flag and the rest travels in the fetcher's own state.
        api.setMarketFilterEnabled(useLongConnect);
        api.setStocks(list);
        api.sendRequest(userName, isForce);
    }

    @Override
    public LiveData<Result<List<StockInfo>>> requestStocks(String userName, boolean useLongConnect, boolean isForce) {
        return null;
    }
}
