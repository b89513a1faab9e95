/*
 * Supplies today's buy/sell points; KlineBSTodayTCPRequest treats a true checkTrades result as
 * meaning there are no valid points.
 */
package com.evtanix.android.component.curve.bspoints.source;

import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.component.wt.capital.model.TradeReportInfo;

import java.util.List;

/**
 * 当天的买卖点数据请求
 */
public interface KlineBSTodayRequest {
    List<KBSPointModel> getTodayPoints();

    boolean checkTrades(List<TradeReportInfo> data);
}
