/*
 * Sends request 1264 for a table built from an HQData1264RequestModel and hands the returned
 * StuffTableStruct to a listener. setHQDataModel copies the model into fields, request registers
 * with QueueManagement for an instance id and sends the text from buildRequestText, and receive
 * posts each table through GlobalHandler to the listener. removeRequest reuses the last stored
 * instance id, so it refers to the most recent request sent.
 */
package com.evtanix.hq.uicomponent.commonrule;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

public class HQData1264NetWorkClient implements NetWorkClinet {
    private String mColumnOrder;
    private String stockList;
    private String marketList;
    private int mSortId;
    private int mSortOrder;
    private int mStartRow;
    private int mRowCount;
    private int requestCount;

    private HQData1264CallBackListener mListener;

    private int mFrameId;
    private int currentInstanceId;

    public HQData1264NetWorkClient(int frameId) {
        mFrameId = frameId;
    }

    /**
     * With the model defaults, stockList A, marketList B and requestCount 20 the result is
     * columnorder=34818|4|55|, stocklist=A, marketlist=B, the three fixed flags, sortid=-1,
     * startrow=0 and rowcount=20, each line ending in CRLF; no sortOrder line appears because it
     * is -1.
     */
    private String buildRequestText() {
        StringBuilder sb = new StringBuilder();
        sb.append("columnorder=").append(mColumnOrder)
                .append("\r\nstocklist=").append(stockList)
                .append("\r\nmarketlist=").append(marketList)
                .append("\r\nnewrealtime=0\r\nselfstockcustom=1\r\nupdate=0\r\n")
                .append("sortid=").append(mSortId)
                .append("\r\n");
        if (mSortOrder != -1) {
            sb.append("sortOrder=").append(mSortOrder).append("\r\n");
        }

        // mRowCount only chooses the start row: -1 sends 0, anything else sends mStartRow;
        // rowcount always carries requestCount, e.g. startRow 40, rowCount 20 and requestCount 30
        // give startrow=40 and rowcount=30.
        if (mRowCount != -1) {
            sb.append("startrow=").append(mStartRow).append("\r\nrowcount=")
                    .append(requestCount).append("\r\n");
        } else {
            sb.append("startrow=").append(0).append("\r\nrowcount=")
                    .append(requestCount).append("\r\n");
        }
        return sb.toString();
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Other struct types are dropped; the listener is read inside the posted runnable, so one
        // cleared before it runs receives nothing.
        if (stuffBaseStruct instanceof StuffTableStruct) {
            final StuffTableStruct tableStruct = (StuffTableStruct) stuffBaseStruct;
            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onDataCallBack(tableStruct);
                    }
                }
            });
        }
    }

    public void removeRequest() {
        // Sent with no request text under the stored instance id before the client leaves the
        // queue.
        HqCoreUtils.sendRequest(mFrameId, 1264, currentInstanceId);
        QueueManagement.getInstance().removeClient(this);
    }

    @Override
    public void request() {
        currentInstanceId = QueueManagement.getInstance().getInstanceId(this);
        String requestStr = buildRequestText();
        HqCoreUtils.sendRequest(mFrameId, 1264, currentInstanceId, requestStr);
        // The same text goes out twice under one instance id, the second call adding a true
        // argument.
        HqCoreUtils.sendRequest(mFrameId, 1264, currentInstanceId, requestStr, true);
    }

    public void setHQDataModel(HQData1264RequestModel requestModel) {
        stockList = requestModel.getStockList();
        marketList = requestModel.getMarketList();
        requestCount = requestModel.getRequestCount();
        mColumnOrder = requestModel.getColumnOrder();
        mSortId = requestModel.getSortId();
        mSortOrder = requestModel.getSortOrder();
        mStartRow = requestModel.getStartRow();
        mRowCount = requestModel.getRowCount();
    }

    public void setListener(HQData1264CallBackListener listener) {
        mListener = listener;
    }

    public interface HQData1264CallBackListener {
        void onDataCallBack(StuffTableStruct tableStruct);
    }
}
