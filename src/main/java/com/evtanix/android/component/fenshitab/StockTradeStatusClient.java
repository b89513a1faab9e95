/*
 * Keeps a trading-status request (REQUEST_ID) registered with the connection service for one stock
 * and market code, and turns each reply into a status string that is stored through HKBidUtil and
 * posted to a Handler. Callers set the codes with setStockAndMarket before sendRequest or
 * refreshRequest, because the parameters are built at call time and are empty when either code is
 * missing. Register, request and unregister all use one frame id, taken from updateCurFrameid or,
 * while that is still -1, from the current page id. cancelRequest undoes the registration and
 * removes this client from QueueManagement.
 */
package com.evtanix.android.component.fenshitab;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.curve.HKBidUtil;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

/**
 * 港股交易状态请求(1267)，收到的交易状态通过 handler 通知出去
 */
public class StockTradeStatusClient implements NetWorkClinet, UnitiveFrameidChangedListener {

    /**
     * -1 means no frame id was given; getFrameid then falls back to the current page id on each
     * call.
     */
    public int frameid = -1;

    public String stockCode;
    public String marketCode;

    public static final int REQUEST_ID = 1267;
    public Handler handler;

    public StockTradeStatusClient(Handler handler) {
        this.handler = handler;
    }

    private String buildRequestParams() {
        if (!TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(marketCode)) {
            // Example: stockCode "X" and marketCode "Y" give "stockcode=X" and "marketcode=Y"
            // joined by CRLF; if either is null or empty, an empty string is sent instead.
            return "stockcode=" + stockCode + "\r\n" + "marketcode=" + marketCode;
        }
        return "";
    }

    public void sendRequest() {
        IConnectionService service = CurveDataHelper.getConnectionService();
        if (null != service) {
            service.getRequestEmitter().build().register(getFrameid(),
                    REQUEST_ID,
                    QueueManagement.getInstance().getInstanceId(this),
                    buildRequestParams());
        }
    }

    public void refreshRequest() {
        // Registers first and then sends a one-off request with the same frame id, request id,
        // instance id and parameters.
        sendRequest();
        IConnectionService service = CurveDataHelper.getConnectionService();
        if (null != service) {
            service.getRequestEmitter().build()
                    .createRequest(getFrameid(),
                            REQUEST_ID,
                            QueueManagement.getInstance().getInstanceId(this),
                            buildRequestParams()).request();
        }
    }

    public void cancelRequest() {
        IConnectionService service = CurveDataHelper.getConnectionService();
        if (null != service) {
            service.getRequestEmitter().build().unregister(getFrameid(), REQUEST_ID, QueueManagement.getInstance().getInstanceId(this));
            // Removal from QueueManagement happens only when a service exists, so with no service
            // the client also stays queued.
            QueueManagement.getInstance().removeClient(this);
        }
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct data = (StuffTableStruct) stuffBaseStruct;
            String[] tradestatus = data.getData(34834);
            // Only a column holding exactly one value counts as a status; a non-table reply, a
            // missing column or any other length falls through to an empty status.
            if (tradestatus != null && tradestatus.length == 1) {
                if (stuffBaseStruct.isRealData() && TextUtils.equals(tradestatus[0], HKBidUtil.getBidStatus())) {
                    // 是实时数据且交易状态与之前一致，说明交易时段没有切换
                    return;
                }
                // Reached for a non-real-time reply or a status that differs from the stored one,
                // so the first reply always dispatches.
                dispatchStatus(tradestatus[0]);
                return;
            }
        }
        dispatchStatus("");
    }

    @Override
    public void request() {
        sendRequest();
    }

    private int getFrameid() {
        return frameid != -1 ? frameid : HqCoreUtils.getCurPageId();
    }

    public final void dispatchStatus(String status) {
        // Stored before the message is sent; this is the value the next real-time reply is
        // compared with in receive.
        HKBidUtil.setBidStatus(status);
        if (null != handler) {
            // Drops any status message still queued, so the handler only gets the latest status.
            handler.removeMessages(13);
            Message msg = Message.obtain();
            msg.what = 13;
            msg.obj = status;
            handler.sendMessage(msg);
        }
    }

    public void setStockAndMarket(String stockCode, String marketCode) {
        this.stockCode = stockCode;
        this.marketCode = marketCode;
    }

    @Override
    public void updateCurFrameid(int frameid) {
        this.frameid = frameid;
    }
}
