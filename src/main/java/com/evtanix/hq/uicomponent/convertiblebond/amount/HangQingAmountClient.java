/*
 * Requests the live intraday series for one code and market, and hands each response to a listener
 * as two arrays: amounts and times. dispatchData checks each response, and any failed check is
 * reported through amountDataError instead of the data callback. request and removeRequest go
 * through the shared queue, keyed by this client's instance id.
 */
package com.evtanix.hq.uicomponent.convertiblebond.amount;

import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.util.HqCoreUtils;

import java.util.Hashtable;

public class HangQingAmountClient implements ITCPClient {

    private String mRequestText = "\r\nstockcode=%s\r\nfstrend=1\r\nmarketcode=%s\r\nnolevel2";
    private String mStockCode;
    private AmountDataArriveListener mListener;

    public HangQingAmountClient(AmountDataArriveListener listener, String stockCode, String marketCode) {
        // Fills the code and market into the template once; the result is sent on every request
        // call.
        mRequestText = String.format(mRequestText, stockCode, marketCode);
        mStockCode = stockCode;
        mListener = listener;
    }

    private void dispatchData(StuffBaseStruct struct) {
        if (!(struct instanceof StuffCurveStruct))
            throw new IllegalArgumentException("struct is not StuffCurveStruct ");

        StuffCurveStruct structCurve = (StuffCurveStruct) struct;
        Hashtable dataTable = structCurve.dataTable;
        if (dataTable == null)
            throw new IllegalArgumentException("dataTable is null ");
        if (dataTable.size() == 0)
            throw new IllegalArgumentException("dataTable has no data ");
        // Key 19 is read as the amount array and key 1 as the time array, both as double[].
        if (!dataTable.containsKey(19))
            throw new IllegalArgumentException("dataTable has no money data ");
        if (!dataTable.containsKey(1))
            throw new IllegalArgumentException("dataTable has no time data ");
        double[] money = ((double[]) dataTable.get(19));//实际交易额
        double[] time = ((double[]) dataTable.get(1));//时间
        mListener.amountDataArrive(mStockCode, money, time);
    }

    @Override
    public void receive(StuffBaseStruct struct) {
        try {
            dispatchData(struct);
        } catch (IllegalArgumentException e) {
            mListener.amountDataError(e);
        }
    }

    public void removeRequest() {
        // Sends the same two request ids as request but without the text, then unregisters this
        // client so that no further responses reach receive.
        HqCoreUtils.sendRequest(2442, 1229
                , QueueManagement.getInstance().getInstanceId(this));
        QueueManagement.getInstance().removeClient(this);
    }

    public void request() {
         HqCoreUtils.sendRequest(2442, 1229
                , QueueManagement.getInstance().getInstanceId(this), mRequestText);
    }


    public interface AmountDataArriveListener {
        void amountDataArrive(String stockCode, double[] date1, double[] date2);

        void amountDataError(Exception e);
    }
}
