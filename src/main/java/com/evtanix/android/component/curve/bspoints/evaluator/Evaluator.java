/*
 * Contract for turning deal records or trade reports into K-line buy and sell points, with
 * grouping and per-group aggregation exposed as separate steps and a market check for stock
 * filtering.
 */
package com.evtanix.android.component.curve.bspoints.evaluator;

import com.evtanix.android.component.curve.bspoints.model.IKlineBSDealModel;
import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.wt.capital.model.TradeReportInfo;

import java.util.List;

public interface Evaluator {
    List<KBSPointModel> filterByStock(List<IKlineBSDealModel> dealModels,
                                      EQBasicStockInfo stockInfo);

    List<KBSPointModel> groupByDate(List<IKlineBSDealModel> dealModels);

    List<KBSPointModel> fromTradeReports(List<TradeReportInfo> tradeReports);

    KBSPointModel aggregateDayPoint(List<IKlineBSDealModel> klineBSDealModelList);

    // 判断是否为同一市场
    Boolean isSameMarket(String specialMarket, String originHsMarket);
}
