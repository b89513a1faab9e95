package com.evtanix.android.component.curve.data;

import android.os.Handler;
import android.os.Looper;

import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * Curve data requests of one page. This holds the request description (RequestInfo) the clients
 * and caches read, and the message (DispatchMessage) the clients post to the page's
 * DispatchHandler when data arrives.
 */
public class CurveDataManager {

    /** Listener the dispatched data goes to. */
    private CurveDataArrivalListener dataArrivalListener;

    public void setDataArrivalListener(CurveDataArrivalListener listener) {
        this.dataArrivalListener = listener;
    }

    /** Clears the listener only when it is the one set. */
    public void clearDataArrivalListener(CurveDataArrivalListener listener) {
        if (dataArrivalListener == listener) {
            dataArrivalListener = null;
        }
    }

    public CurveDataArrivalListener getDataArrivalListener() {
        return dataArrivalListener;
    }

    /** What one curve request asks for: stock, period, tech, curve type and 复权 state. */
    public static class RequestInfo {
        public RequestStruct requestStruct;
        public EQBasicStockInfo stockInfo;
        public String stockCode;
        public String marketId;
        /** K-line period (day 5, week 6 ...). */
        public int period;
        /** 0 K-line, 1 time-sharing. */
        public int curveType;
        /** 10 adjusted (前复权), 0 not adjusted. */
        public int quanStatus = 10;

        public RequestInfo() {
        }

        public RequestInfo(RequestStruct requestStruct, EQBasicStockInfo stockInfo, int period, int curveType) {
            this.requestStruct = requestStruct;
            setStockInfo(stockInfo);
            this.period = period;
            this.curveType = curveType;
        }

        public void setStockInfo(EQBasicStockInfo stockInfo) {
            this.stockInfo = stockInfo;
            if (stockInfo != null) {
                this.stockCode = stockInfo.mStockCode;
                this.marketId = stockInfo.mMarket;
            }
        }

        public EQBasicStockInfo getStockInfo() {
            return stockInfo;
        }

        public String getStockCode() {
            return stockCode;
        }

        public int getPeriod() {
            return period;
        }

        public int getStockPeriod() {
            return period;
        }

        public int getCurveType() {
            return curveType;
        }

        public int getQuanStatus() {
            return quanStatus;
        }

        public RequestStruct getRequestStruct() {
            return requestStruct;
        }

        /** Tech id of the request, -1 without a request struct. */
        public int getTechIdOf() {
            return requestStruct == null ? -1 : requestStruct.getTechId();
        }
    }

    /**
     * Posted by the data clients: what happened (what/type), for which request, with the data
     * model that arrived.
     */
    public static class DispatchMessage {
        public int what;
        public int type;
        public int techType;
        public RequestInfo requestInfo;
        public KCBPanhouQushiClient.KCBPanHouDataModel dataModel;
        public CurveNetDataModel netDataModel;
    }

    /** Handler on the main thread that receives the DispatchMessages in Message.obj. */
    public static class DispatchHandler extends Handler {

        public DispatchHandler() {
            super(Looper.getMainLooper());
        }

        public DispatchHandler(Looper looper) {
            super(looper);
        }
    }
}
