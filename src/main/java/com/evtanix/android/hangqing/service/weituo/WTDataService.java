package com.evtanix.android.hangqing.service.weituo;

import com.evtanix.component.wt.capital.model.PositionInfo;
import com.evtanix.component.wt.capital.model.TradeReportInfo;

import java.util.List;

/**
 * Trading data the charts draw (today's deals, positions), read through the trading module's
 * cache.
 */
public interface WTDataService {

    /** How long cached trading data stays valid for the charts, in milliseconds (one minute). */
    int MINUTE_MIN_CACHE = 60 * 1000;

    void getDayTransaction(String account, boolean useCache, boolean forceUseCache,
                           FenShiCurveWtDataUpdateListener<List<TradeReportInfo>> listener);

    void getMarginDayTransaction(String account, boolean useCache, boolean forceUseCache,
                                 FenShiCurveWtDataUpdateListener<List<TradeReportInfo>> listener);

    void getMarginPosition(String account, boolean useCache,
                           FenShiCurveWtDataUpdateListener<List<PositionInfo>> listener);

    void getPosition(String account, boolean useCache,
                     FenShiCurveWtDataUpdateListener<List<PositionInfo>> listener);

    void updateTradeReport(List<TradeReportInfo> tradeReportList);
}
