/*
 * Fetches the rise/fall distribution on a fixed schedule and hands parsed results to one callback
 * on the main thread. A main-looper Handler drives both parts: each MSG_POLL fires a request when
 * the network is up and re-queues itself 60 seconds later, while the response receiver converts
 * the reply, parses its JSON and posts the result as MSG_DATA. setCallback has to be called before
 * polling starts, because the callback is used without a null check.
 */
package com.evtanix.android.component.hangqing.zdfb;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.hangqing.base.data.request.HXQRequestClient;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClientKt;
import com.evtanix.android.hangqing.base.data.request.HXQResponse;
import com.evtanix.android.hangqing.base.data.request.IResponseCallback;
import com.evtanix.android.hangqing.base.data.request.individ.HXQAStockRiseFallChartRequest;
import com.evtanix.android.hangqing.base.data.request.individ.HXQAStockRiseFallChartResponse;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuData;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuRawData;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;

/**
 * A股-沪深-涨跌分布-数据获取
 */
public class ZhangDieFenBuProcessor {

    public static final String LOG_TAG = "ZhangDieFenBu";
    /**
     * Request parameters written as CRLF-separated key=value lines.
     */
    public static final String REQUEST_PARAMS =
            "host=zdfb\r\n" +
                    "url=zdfb?market=hushen\r\n" +
                    "reply_data_type=2";

    public static final int MSG_POLL = 0;
    public static final int MSG_DATA = 1;

    public static final long POLL_INTERVAL_MS = 60000;

    public ZhangDieFenBuCallback callback;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_POLL:
                    requestIfConnected();
                    // Rescheduling happens whether or not a request was sent, so polling continues
                    // through network outages until stopPolling clears the queue.
                    handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL_MS);
                    break;
                case MSG_DATA:
                    // A null parse result fails this check, so this path never invokes the
                    // callback with null.
                    if (msg.obj instanceof ZhangDieFenBuData) {
                        ZhangDieFenBuData data = (ZhangDieFenBuData) msg.obj;
                        callback.onReceiveData(data);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public final HXQRequestClient requestClient;

    public ZhangDieFenBuProcessor() {
        requestClient = new HXQRequestClient(new ResponseReceiver());
        requestClient.replaceRequests(new HXQAStockRiseFallChartRequest());
    }

    public void stopPolling() {
        // Removes every pending message, both the next poll and any undelivered data.
        handler.removeCallbacksAndMessages(null);
    }

    public void stopRequest() {
        // Cancels the in-flight request only; a scheduled poll still runs unless stopPolling is
        // called too.
        requestClient.cancel2();
    }

    public final void requestIfConnected() {
        if (PhoneUtils.isNetworkConnected()) {
            requestClient.execute2();
        }
    }

    public void startPolling() {
        handler.sendEmptyMessage(MSG_POLL);
    }

    public void setCallback(final ZhangDieFenBuCallback callback) {
        this.callback = callback;
    }

    public class ResponseReceiver implements IResponseCallback {
        @Override
        public void onResponse(final HXQResponse<?> response) {
            // Replies of any other response type are ignored.
            if (!(response instanceof HXQAStockRiseFallChartResponse)) {
                return;
            }
            StuffBaseStruct stuffBaseStruct = HXQRequestClientKt.jsonResponseToStuff(((HXQAStockRiseFallChartResponse) response));
            Logger.tag(LOG_TAG).log("ZhangDieFenBuProcessor  receive()");
            if (stuffBaseStruct instanceof StuffResourceStruct) {
                StuffResourceStruct resourceData = (StuffResourceStruct) stuffBaseStruct;
                // 类型 5 表示 JSON 数据
                if (resourceData.getType() == 5) {
                    // The buffer is decoded with the platform default charset, which is UTF-8 on
                    // Android.
                    String receiveData = new String(resourceData.getBuffer());
                    Logger.tag(LOG_TAG).log("ZhangDieFenBuProcessor  receiveData = " + receiveData);
                    // Any parse failure is logged and no message is sent, so the view keeps
                    // whatever it showed last.
                    try {
                        ZhangDieFenBuData data = ZhangDieFenBuData.fromRawData(GsonUtils.fromJsonToClass(receiveData, ZhangDieFenBuRawData.class));
                        Logger.tag(LOG_TAG).log("ZhangDieFenBuProcessor  data is null = " + (data == null));
                        // Parsing runs on whatever thread delivers the response; posting the
                        // result through the handler moves the callback onto the main thread,
                        // where views can be touched.
                        Message message = Message.obtain();
                        message.what = MSG_DATA;
                        message.obj = data;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        Logger.tag(LOG_TAG).log("ZhangDieFenBuProcessor  parse failed: " + e);
                    }
                }
            }
        }
    }

    public interface ZhangDieFenBuCallback {
        void onReceiveData(ZhangDieFenBuData data);
    }
}
