/*
 * Throttles day-transaction requests for canceled orders. requestOrderState makes at most one
 * attempt per 3000 ms, ignores orders that are not canceled and waits while a request is still
 * outstanding.
 */
package com.evtanix.android.weituo.ordermark;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.weituo.WTDataService;
import com.evtanix.lib.log.Logger;

/**
 * 委托单状态信息请求
 */
public class WTOrderStateRequestProcessor {
    public volatile boolean requesting = false;
    public long lastRequestTime = 0;
    public static final int REQUEST_INTERVAL_MS = 3000;

    public void requestOrderState(OrderInfo orderInfo, Runnable callAfterRequest) {
        long cur = System.currentTimeMillis();
        if (cur - lastRequestTime < REQUEST_INTERVAL_MS) {
            return;
        }
        // The timestamp updates before the canceled and in-flight checks, so even a rejected call
        // starts a new 3000 ms window.
        lastRequestTime = cur;
        if (!orderInfo.isCanceled()) {
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        orderInfo.requestCount = orderInfo.requestCount + 1;
        requestDayTransaction();
        if (callAfterRequest != null) {
            // This runs right after the request is sent, not when its result arrives.
            callAfterRequest.run();
        }
    }

    public final void requestDayTransaction() {
        HQRuntime.INSTANCE.getHQService(WTDataService.class)
                .getDayTransaction("", true, false, (i, list) -> requesting = false);

        Logger.tag("WTOrderMark").info(" request drcj ");
    }
}
