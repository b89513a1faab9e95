/*
 * Stock list exchange by socket: requestStocks gives a LiveData of a Result holding a user's
 * stocks, and pushStocks sends a list for that user.
 */
package com.evtanix.fun.database.interfaces;

import androidx.lifecycle.LiveData;

import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.model.StockInfo;

import java.util.List;

public interface ISocketRequest {
    LiveData<Result<List<StockInfo>>> requestStocks(String username, boolean loadLocal, boolean loadRemote);
    void pushStocks(String username, List<StockInfo> results, boolean aggregate, boolean send);
}
