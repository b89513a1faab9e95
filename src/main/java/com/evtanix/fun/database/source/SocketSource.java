/*
 * Stock search source that delegates to the ISocketRequest held by DatabaseManager at
 * construction, passing the isHongKong and requestInBackground flags with every request.
 * searchAsync returns the socket layer's LiveData, or null when no request object exists. search
 * has pushStocks fill a CopyOnWriteArrayList and wraps it in a success Result or a "data is 0"
 * error Result, tagged with the source name.
 */
package com.evtanix.fun.database.source;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.interfaces.ISocketRequest;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketSource implements Source<List<StockInfo>> {
  public final static String SOURCE_NAME = "socket";
  public boolean isHongKong;
  public boolean requestInBackground;
  public ISocketRequest socketRequest;

  public SocketSource() {
    socketRequest = DatabaseManager.getInstance().getSocketRequest();
  }

  public SocketSource(boolean isHongKong) {
    this();
    this.isHongKong = isHongKong;
  }

  /**
   * Returns this so the flag can be set by chaining off the constructor.
   */
  public SocketSource setRequestInBackground(boolean b){
    this.requestInBackground = b;
    return this;
  }

  @Override
  public LiveData<Result<List<StockInfo>>> searchAsync(String s) {
    if(socketRequest != null){
      return socketRequest.requestStocks(s, isHongKong, requestInBackground);
    }
    return null;
  }

  @Override
  public String getSourceName() {
    return SOURCE_NAME;
  }

  @Override
  public Result<List<StockInfo>> search(String s) {
    List<StockInfo> stockInfos = new CopyOnWriteArrayList<>();
    // An empty pattern skips the request and gives the error Result, while a missing socketRequest
    // throws. The list is read as soon as pushStocks returns, so only stocks added by then count.
    if (!TextUtils.isEmpty(s)) {
      if (socketRequest == null) {
        Logger.b("httpRequest is null,please call DatabaseManager.setHttpRequest first !!!", new Object[0]);
        throw new RuntimeException("httpRequest is null,please call DatabaseManager.setHttpRequest first !!!");
      }
      socketRequest.pushStocks(s, stockInfos, isHongKong, requestInBackground);
    }
    return stockInfos.size() > 0 ? Result.ofSuccess(stockInfos).putExtra("from", getSourceName()) : Result.ofError("data is 0").putExtra("from", getSourceName());
  }
}
