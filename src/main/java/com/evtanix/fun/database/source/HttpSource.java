/*
 * Stock search source over HTTP. Both search paths format the pattern into a URL, choosing the
 * field=5 template when useOldUrl is set. search blocks on requestSync and parses the body line by
 * line. searchAsync hands the URL to requestAsync inside a BusinessTask and publishes the outcome
 * through that task's LiveData. Results carry an extra "from" set to the source name.
 */
package com.evtanix.fun.database.source;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.interfaces.IHttpRequest;
import com.evtanix.fun.database.repository.BusinessTask;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HttpSource implements Source<List<StockInfo>> {
  public final static String SOURCE_NAME = "http";
  /**
   * Taken from DatabaseManager in the constructor, so a request object set there later does not
   * reach sources that already exist.
   */
  public IHttpRequest httpRequest;
  public boolean useOldUrl = false;

  public HttpSource() {
    httpRequest = DatabaseManager.getInstance().getHttpRequest();
  }

  public HttpSource(boolean useOldUrl) {
    this();
    this.useOldUrl = useOldUrl;
  }

  @Override
  public LiveData<Result<List<StockInfo>>> searchAsync(String s) {
    return requestLiveData(String.format(useOldUrl ? API.SEARCH_URL_FIELD5 : "http://stocks.example:9530/stocks?pattern=%s", s));
  }

  public LiveData<Result<List<StockInfo>>> requestLiveData(String requestUrl) {
    return new BusinessTask<Void, Result<List<StockInfo>>>() {
      // Guards call() so that a repeated call sends no second request; call itself returns null,
      // and the result arrives later through onPostExecute from the response callbacks.
      public AtomicBoolean requested = new AtomicBoolean(false);

      @Override
      public Result<List<StockInfo>> call() {
        if (requested.compareAndSet(false, true)) {
          if (httpRequest == null) {
            Logger.b("httpRequest is null", new Object[0]);
          }
          httpRequest.requestAsync(requestUrl, new StockInfoRequest() {
            @Override
            public void onStockInfos(String response, List<StockInfo> stockInfoList) {
              onPostExecute(Result.ofSuccess(stockInfoList).putExtra("from", getSourceName()));
            }

            @Override
            public void onFailure(String response) {
              onPostExecute(Result.ofError(response).putExtra("from", getSourceName()));
            }
          });
        }
        return null;
      }
    }.getLiveData();
  }

  public Result<List<StockInfo>> fetchStocks(String url) {
    String responseStr;
    List<StockInfo> stocks = new ArrayList<>();
    if (!TextUtils.isEmpty(url)) {
      if (httpRequest == null) {
        Logger.b("httpRequest is null,please call DatabaseManager.setHttpRequest first !!!", new Object[0]);
      }
      responseStr = httpRequest.requestSync(url);
      if (!TextUtils.isEmpty(responseStr)) {
        // Each newline-separated record becomes one StockInfo; an empty url or empty body leaves
        // the list empty and yields an error Result reading "data is 0".
        String[] records = responseStr.split("\n");
        for (String record : records) {
          StockInfo stock = new StockInfo(record);
          stocks.add(stock);
        }
      }
    }
    return stocks.size() > 0 ? Result.ofSuccess(stocks).putExtra("from", getSourceName()) : Result.ofError("data is 0").putExtra("from", getSourceName());
  }

  @Override
  public String getSourceName() {
    return SOURCE_NAME;
  }

  @Override
  public Result<List<StockInfo>> search(String s) {
    return fetchStocks(String.format(useOldUrl ? API.SEARCH_URL_FIELD5 : "http://stocks.example:9530/stocks?pattern=%s", s));
  }
}
