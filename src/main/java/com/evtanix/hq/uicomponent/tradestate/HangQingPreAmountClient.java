/*
 * Fetches curve data for one stock through the request queue and passes two of its columns to a
 * listener. The constructor fills in the request text once. request() either replays a struct
 * already held in HQRuntimeData for two fixed codes or sends the request. The reply reaches
 * receive(), and dispatchData checks it before calling the listener. For those two codes
 * dispatchData also keeps the struct, so doCache can store it in HQRuntimeData for later clients.
 */
package com.evtanix.hq.uicomponent.tradestate;

import android.text.TextUtils;

import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.util.HqCoreUtils;

import java.util.Hashtable;

public class HangQingPreAmountClient implements ITCPClient {
    /**
     * Template with three %s slots, filled in order by stock code, market code and end time. The
     * constructor overwrites it with the formatted text, so it must not be formatted again.
     */
    private String mRequestText =
            "\r\nstockcode=%s" + "\r\nfstrend=0" + "\r\nmarketcode=%s" + "\r\npreday=0"
                    + "\r\nleftday=1" + "\r\npinterval=1" + "\r\nendtime=%s"
                    + "\r\nnolevel2";
    private String mStockCode;
    private StuffBaseStruct mShangZhengStruct = null;
    private StuffBaseStruct mShenZhengStruct = null;
    private PreAmountDataArriveListener mListener;

    public HangQingPreAmountClient(PreAmountDataArriveListener listener, String stockCode, String marketCode) {
        // The end time comes from passing the latest trade day and pattern yyyyMMdd to
        // DateUtil.parseToMillis, then through parseFormatStampTime2ZZDate, and the result is
        // turned into a string.
        mRequestText = String.format(mRequestText, stockCode, marketCode, UtilsKt.parseFormatStampTime2ZZDate(DateUtil.parseToMillis(UtilsKt.getLatestTradeDay(), "yyyyMMdd")) + "");
        mStockCode = stockCode;
        mListener = listener;
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Only IllegalArgumentException from the checks becomes preAmountDataError. Any other
        // exception, and a null listener, surface to the caller.
        try {
            dispatchData(stuffBaseStruct);
        } catch (IllegalArgumentException e) {
            mListener.preAmountDataError(e);
        }
    }

    private void dispatchData(StuffBaseStruct stuffBaseStruct) {
        if (!(stuffBaseStruct instanceof StuffCurveStruct)) {
            throw new IllegalArgumentException("struct is not StuffCurveStruct ");
        }
        StuffCurveStruct struct = (StuffCurveStruct) stuffBaseStruct;
        Hashtable hashtable = struct.dataTable;
        if (hashtable == null) {
            throw new IllegalArgumentException("dataTable is null ");
        }
        if (hashtable.size() == 0) {
            throw new IllegalArgumentException("dataTable has no data ");
        }
        if (!hashtable.containsKey(19)) {
            throw new IllegalArgumentException("dataTable has no money data ");
        }
        if (!hashtable.containsKey(1)) {
            throw new IllegalArgumentException("dataTable has no time data ");
        }
        // Only the two codes that request() checks are kept for doCache, so other codes are never
        // cached.
        if (TextUtils.equals("1A0001", mStockCode)) {
            mShangZhengStruct = struct;
        }
        if (TextUtils.equals("399001", mStockCode)) {
            mShenZhengStruct = struct;
        }
        // The listener gets the arrays held in the table itself; no copy is made here.
        double[] mydata = (double[]) hashtable.get(19);
        double[] timedata = (double[]) hashtable.get(1);
        mListener.preAmountDataArrive(mStockCode, mydata, timedata);
    }


    public void removeRequest() {
        // The cancel uses the id that QueueManagement holds for this client, so it runs before
        // removeClient.
        HqCoreUtils.cancelRequest(HqCoreUtils.getCurPageId(), 1271, QueueManagement.getInstance().getClientId(this));
        QueueManagement.getInstance().removeClient(this);
    }

    public void request() {
        // A cached struct is replayed synchronously through receive(). The listener is then called
        // before request() returns, and no request is sent.
        if (TextUtils.equals("1A0001", mStockCode) && HQRuntimeData.getInstance().getShangZhengPreAmount() != null) {
            receive(HQRuntimeData.getInstance().getShangZhengPreAmount());
            return;
        }
        if (TextUtils.equals("399001", mStockCode) && HQRuntimeData.getInstance().getShenZhengPreAmount() != null) {
            receive(HQRuntimeData.getInstance().getShenZhengPreAmount());
            return;
        }
        HqCoreUtils.sendRequest(HqCoreUtils.getCurPageId(), 1271, QueueManagement.getInstance().getClientId(this), mRequestText);
    }

    /**
     * Has an effect only after dispatchData has seen data for one of the two cached codes; called
     * earlier, it stores nothing.
     */
    public void doCache() {
        if (null != mShangZhengStruct) {
            HQRuntimeData.getInstance().setShangZhengPreAmount(mShangZhengStruct);
        }
        if (null != mShenZhengStruct) {
            HQRuntimeData.getInstance().setShenZhengPreAmount(mShenZhengStruct);
        }
    }

    public interface PreAmountDataArriveListener {
        void preAmountDataArrive(String stockCode, double[] mydata, double[] timedata);

        void preAmountDataError(Exception e);
    }

}
