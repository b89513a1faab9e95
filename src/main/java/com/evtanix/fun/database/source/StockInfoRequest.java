/*
 * Turns raw HTTP responses into stock lists. onSuccess splits the body on newlines, builds one
 * StockInfo per line, and passes both the raw text and the list to onStockInfos; failures are only
 * logged unless a subclass overrides onFailure.
 */
package com.evtanix.fun.database.source;

import com.evtanix.fun.database.interfaces.HttpSourceResponse;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class StockInfoRequest implements HttpSourceResponse {
  public abstract void onStockInfos(String response, List<StockInfo> stockInfoList);

  @Override
  public void onFailure(String rsp) {
    Logger.d(new StringBuffer(", Response = ").append(rsp).toString());
  }

  @Override
  public void onSuccess(String rsp) {
    List<StockInfo> stockInfoList = new ArrayList();
    for (String str : rsp.split("\n")) {
      stockInfoList.add(new StockInfo(str));
    }
    onStockInfos(rsp, stockInfoList);
  }
}
