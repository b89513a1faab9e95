/*
 * Base search task for stocks. It loads cached rows matching the task params' code and market,
 * decides whether to ask remote sources, searches each source by code, and saves fetched lists in
 * one database transaction. Every source result is accepted, and delivering the result is left to
 * subclasses.
 */
package com.evtanix.fun.database.repository.business;

import com.evtanix.fun.database.repository.DataRepository;
import com.evtanix.fun.database.repository.SourceObtainTask;
import com.evtanix.fun.database.source.Source;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.database.util.AgingLimiter;

import java.util.List;

/**
 * 股票搜索任务基类, 处理了数据加载到save等基本操作, 不处理deliverResult.
 */
public class BaseStockSearchTask extends SourceObtainTask<StockInfo, List<StockInfo>> {
  public AgingLimiter agingLimiter = new AgingLimiter();

  @Override
  public void saveCallResult(List<StockInfo> items) {
    getAppDatabase().runInTransaction(() -> DataRepository.getInstance().insertStocks(items));
  }

  @Override
  public List<StockInfo> loadFromDb(StockInfo stockInfo) {
    return getAppDatabase().getStockCodeDao().getStockInfosByCodeAndMarket(getParams().code, getParams().market);
  }

  @Override
  public boolean shouldFetch(List<StockInfo> data, StockInfo param) {
    // Fetching is skipped when 20 or more rows are cached, when fetching or updating is disabled,
    // or when the last cached row has not yet expired.
    return !(data.size() >= 20 ||
            !getDatabaseHandler().isFetchEnabled() || !getDatabaseHandler().isUpdateEnabled() ||
            (data.size() != 0 && !agingLimiter.isExpired(data.get(data.size() - 1).lastTime)));
  }

  @Override
  public boolean isAcceptable(List<StockInfo> data, Source source) {
    return true;
  }

  @Override
  public Result<List<StockInfo>> fetchFromSource(Source source, StockInfo param) {
    return source.search(param.code);
  }
}
