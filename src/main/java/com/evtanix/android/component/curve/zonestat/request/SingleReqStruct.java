/*
 * Parameters for one KlineSingleRequestClient request, plus the callback for its result. The
 * constructor sets the text fields to empty strings, so isInvalid stays true until the stock code,
 * market code and period are all filled. techIndex and lineId default to 0.
 */
package com.evtanix.android.component.curve.zonestat.request;

public class SingleReqStruct {
    public String stockCode;
    public String marketCode;
    public String klinePeriod;
    public int techIndex;
    public boolean merge;
    public boolean noPush;
    public int lineId;
    public int historyCount;
    public String extraParams;     // 用于扩展不同类型的请求

    /**
     * Read by the client for each result; when null, results are dropped without notice.
     */
    public KlineSingleRequestClient.OnKlineSingleDataReceivedListener listener;

    public SingleReqStruct() {
        this.stockCode = "";
        this.marketCode = "";
        this.klinePeriod = "";
        this.merge = false;
        this.noPush = false;
        this.historyCount = 0;
        this.extraParams = "";
    }

    public boolean isInvalid() {
        return stockCode.isEmpty() || marketCode.isEmpty() || klinePeriod.isEmpty();
    }

    public KlineSingleRequestClient.OnKlineSingleDataReceivedListener getListener() {
        return listener;
    }

    public void setListener(KlineSingleRequestClient.OnKlineSingleDataReceivedListener listener) {
        this.listener = listener;
    }
}
