/*
 * Deprecated search helpers that report results as messages to a caller's Handler. search matches
 * a keyword against the local database and falls back to the HTTP source. For the latest request
 * only, it posts MSG_RESULT with the stocks and the keyword in a Bundle, or MSG_EMPTY.
 * sendStockInfo resolves one stock through the socket source and posts the first match under the
 * caller's message code, or MSG_FAILED. findMatchedId picks a market by normalized name, and
 * CompatSearchTask supplies the shared fetch rules and GBK query encoding.
 */
package com.evtanix.fun.database.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.fun.database.SQLBuilder;
import com.evtanix.fun.database.repository.business.BaseStockSearchTask;
import com.evtanix.fun.database.source.HttpSource;
import com.evtanix.fun.database.source.SocketSource;
import com.evtanix.fun.database.source.Source;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.db.converter.Converter;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 股票搜索的兼容方法
 */
@Deprecated
public class StockSearchClientCompat {
  public final static String TAG = "StockSearchClientCompat";
  public static final String CODE = "code";
  public final static int MSG_START = 1001;
  public final static int MSG_PROGRESS = MSG_START + 1;
  public final static int MSG_EMPTY = MSG_START + 2;
  public final static int MSG_RESULT = MSG_START + 3;
  public final static int MSG_FAILED = MSG_START + 4;
  public static final int MSG_DONE = MSG_START + 5;
  /**
   * Incremented before each search, so the first id used is 2. A task posts only while its own id
   * still equals this one, so replies from superseded searches are dropped.
   */
  public int requestId = 1;
  public Handler handler;
  public static final String BUNDLE_KEY = "bundle_key";
  public static final String TYPE = "type";

  public StockSearchClientCompat(Handler handle) {
    this.handler = handle;
    if (handler == null) {
      throw new IllegalArgumentException("handle is null...");
    }
  }

  public void search(final String keyword) {
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    final int id = ++requestId;
    CompatSearchTask task = new CompatSearchTask() {
      // Keeps the last successful non-empty update, so a later empty or failed update does not
      // erase results already found.
      public List<StockInfo> matchedStocks = null;

      @Override
      public void setRequestId(int packageId) {
        super.setRequestId(packageId);
      }

      @Override
      public List<StockInfo> loadFromDb(StockInfo para) {
        return getAppDatabase().getStockCodeDao().queryStocks(SQLBuilder.buildQuery(para.code));
      }

      @Override
      public boolean isAcceptable(List<StockInfo> data, Source source) {
        return data != null && data.size() > 0;
      }

      @Override
      public void onProgressUpdate(Result<List<StockInfo>> result) {
        super.onProgressUpdate(result);
        if (Result.isSuccess(result) && result.data.size() > 0) {
          matchedStocks = result.data;
        }
      }

      @Override
      public void onPostExecute(Result<List<StockInfo>> result) {
        // The unqualified requestId below is the task's own field, compared against the client's
        // latest id.
        if (handler != null) {
          // 只处理最新一次搜索的结果
          if (requestId == StockSearchClientCompat.this.requestId) {
            if (matchedStocks != null && matchedStocks.size() > 0) {
              Message msg = handler.obtainMessage(MSG_RESULT, matchedStocks);
              Bundle data = new Bundle();
              data.putString(BUNDLE_KEY, keyword);
              msg.setData(data);
              msg.sendToTarget();
            } else {
              handler.obtainMessage(MSG_EMPTY).sendToTarget();
            }
          }
        }
      }

    };
    task.setRequestId(id);
    task.addSource(new HttpSource(true));
    task.execute(new StockInfo(keyword, 0));
  }

  public final int findMatchedId(StockInfo stockInfo, List<StockInfo> results) {
    int matchedId = 0;

    // Returns the market of the first result whose normalized name equals the stock's, or 0 when
    // none does; for example, results named A and B for a stock named B give B's market.
    if (results.size() == 1 && results.get(0) != null) {
      String mName = Converter.normalizeName(stockInfo.name);
      String r0 = Converter.normalizeName(results.get(0).name);
      if (TextUtils.equals(r0, mName)) {
        matchedId = results.get(0).market;
      }
    } else {
      String mName = Converter.normalizeName(stockInfo.name);
      for (StockInfo r : results) {
        String r1 = Converter.normalizeName(r.name);
        if (TextUtils.equals(r1, mName)) {
          matchedId = r.market;
          break;
        }
      }
    }
    return matchedId;
  }

  public void sendStockInfo(final StockInfo stockInfo, final int what) {
    if (stockInfo == null) {
      return;
    }
    CompatSearchTask task = new CompatSearchTask() {
      public Result<List<StockInfo>> socketResult;

      @Override
      public void onPostExecute(Result<List<StockInfo>> result) {
        if (handler == null) {
          return;
        }
        try {
          // Prefers the final result when successful, then the last successful progress update,
          // then the final result again. A null or empty list throws here and is reported as
          // MSG_FAILED.
          List<StockInfo> resultList = Result.isSuccess(result)
              ? result.data : Result.isSuccess(socketResult) ? socketResult.data : result.data;
          handler.obtainMessage(what, resultList.get(0)).sendToTarget();

        } catch (Exception e) {
          e.printStackTrace();
          handler.obtainMessage(MSG_FAILED).sendToTarget();
        }
      }

      @Override
      public void onProgressUpdate(Result<List<StockInfo>> result) {
        super.onProgressUpdate(result);
        if (Result.isSuccess(result)) {
          socketResult = result;
        }
      }
    };
    task.addSource(new SocketSource());
    task.execute(stockInfo);
  }

  public static class CompatSearchTask extends BaseStockSearchTask {
    /**
     * Stays -1 unless set; search assigns the client's id, while sendStockInfo leaves it unset.
     */
    public int requestId = -1;

    public void setRequestId(int packageId) {
      requestId = packageId;
    }

    @Override
    public boolean shouldFetch(List<StockInfo> data, StockInfo param) {
      // Fetches only when the cache is empty or its first row has market 0, fetching is enabled,
      // and the cache is empty or that row has expired. Unlike the base rule, it ignores the
      // update switch and the 20-row limit.
      return (data.size() == 0 || data.get(0).market == 0) && getDatabaseHandler().isFetchEnabled() && (data.size() == 0 || agingLimiter.isExpired(data.get(0).lastTime));
    }

    @Override
    public boolean isAcceptable(List<StockInfo> data, Source source) {
      return data != null && data.size() > 0 && data.get(0).market != 0;
    }

    @Override
    public Result<List<StockInfo>> fetchFromSource(Source source, StockInfo para) {
      String encodedParam;
      try {
        // The code is percent-encoded as GBK before any source sees it, the socket source
        // included; if GBK is unsupported, the raw code is searched instead.
        encodedParam = URLEncoder.encode(para.code, "GBK");
        return source.search(encodedParam);
      } catch (UnsupportedEncodingException e) {
        Logger.b(e);
      }
      return source.search(para.code);
    }
  }
}
