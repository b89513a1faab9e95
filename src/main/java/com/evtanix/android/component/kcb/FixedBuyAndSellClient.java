/*
 * Requests a four-field table for one stock and hands the received columns to a listener on the
 * GlobalHandler thread. The owner sets the frame id, stock info and listener, then calls
 * sendRequest; stopRequest cancels the request and unregisters the client from QueueManagement.
 * While the frame id is still -1, both sendRequest and stopRequest do nothing.
 */
package com.evtanix.android.component.kcb;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;

public class FixedBuyAndSellClient implements ITCPClient{
    /**
     * Column ids read from each table reply; values[i] passed to the listener holds the column for
     * fieldIds[i], so index 1 is field 31 and index 3 is field 25.
     */
    public static final int[] fieldIds = new int[] { 30, 31, 24, 25 };
    public EQBasicStockInfo stockInfo;
    /**
     * -1 means no frame is assigned yet, and the request methods return early.
     */
    public int frameId = -1;
    public FixedMMListener listener;
    @Override
    public void receive(StuffBaseStruct struct) {
        if (struct instanceof StuffTableStruct) {
            StuffTableStruct stuff = (StuffTableStruct) struct;
            // Filled completely before posting, so the runnable carries a finished snapshot of the
            // reply.
            final String[][] values = new String[fieldIds.length][];
            for (int i = 0; i < values.length; i++) {
                values[i] = stuff.getData(fieldIds[i]);
            }
            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the runnable runs, not when it was posted, so one
                    // cleared with setListener(null) in between receives nothing.
                    FixedMMListener currentListener = listener;
                    if (null != currentListener) {
                        currentListener.onDataReceived(values);
                    }

                }
            });
        }
    }

    public void sendRequest() {
        if (frameId == -1)
            return;
        // Both calls use page 4055 and this client's QueueManagement instance id; the parameter
        // string is built separately for each.
        RequestUtils.request(frameId, 4055, QueueManagement.getInstance().getInstanceId(this),
                buildRequestParams(stockInfo));
        RequestUtils.sendTypedBackgroundRequest(frameId, 4055, QueueManagement.getInstance().getInstanceId(this), 65536,
                buildRequestParams(stockInfo), true);
    }

    private String buildRequestParams(EQBasicStockInfo info) {
        // With stockCode A and market M this yields "\r\nstockcode=A\r\nmarketcode=M"; a null
        // stock gives an empty string.
        return info == null ? "" : "\r\nstockcode=" + info.mStockCode
                + "\r\nmarketcode=" + info.mMarket;
    }

    public void stopRequest() {
        if (frameId == -1)
            return;
        RequestUtils.cancelRequest(frameId, 4055, QueueManagement.getInstance().getInstanceId(this));
        QueueManagement.getInstance().removeClient(this);
    }

    public void setFrameId(int frameid) {
        this.frameId=frameid;
    }

    public void setListener(FixedMMListener fixedMMListener) {
        this.listener=fixedMMListener;
    }

    public void setStockInfo(EQBasicStockInfo info) {
        this.stockInfo=info;
    }

    /**
     * Receives the columns in fieldIds order.
     */
    public interface FixedMMListener{
        void onDataReceived(String[][]values);
    }

}
