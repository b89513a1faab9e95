/*
 * Requests curve data for one stock and market and hands the amount and time arrays to a listener.
 * The request text is formatted once in the constructor, and request sends it. removeRequest sends
 * the same request ids without text, then drops the client from QueueManagement. receive validates
 * each incoming struct and reports any validation failure through amountDataError.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.util.HqCoreUtils;

import java.util.Hashtable;

public class HangQingAmountClient implements ITCPClient {
    /**
     * The two %s slots take the stock code, then the market code, in the constructor.
     */
    private String mRequestText = "\r\nstockcode=%s\r\nfstrend=1\r\nmarketcode=%s\r\nnolevel2";
    private AmountDataArriveListener mListener;
    private String mStockCode;

    public interface AmountDataArriveListener {
        void amountDataArrive(String stockCode, double[] amounts, double[] times);

        void amountDataError(Exception e);
    }

    public HangQingAmountClient(AmountDataArriveListener amountDataArriveListener, String stockCode, String marketCode) {
        this.mRequestText = String.format(this.mRequestText, stockCode, marketCode);
        this.mStockCode = stockCode;
        this.mListener = amountDataArriveListener;
    }

    /**
     * Checks the struct type, then that dataTable exists, is non-empty and holds keys 19 and 1. It
     * throws IllegalArgumentException at the first failure. The arrays under 19 and 1 are passed
     * in that order, as amounts and then times.
     */
    private void dispatchData(StuffBaseStruct stuffBaseStruct) {
        if (!(stuffBaseStruct instanceof StuffCurveStruct)) {
            throw new IllegalArgumentException("struct is not StuffCurveStruct ");
        }
        Hashtable dataTable = ((StuffCurveStruct) stuffBaseStruct).dataTable;
        if (dataTable == null) {
            throw new IllegalArgumentException("dataTable is null ");
        }
        if (dataTable.size() == 0) {
            throw new IllegalArgumentException("dataTable has no data ");
        }
        if (!dataTable.containsKey(19)) {
            throw new IllegalArgumentException("dataTable has no money data ");
        }
        if (!dataTable.containsKey(1)) {
            throw new IllegalArgumentException("dataTable has no time data ");
        }
        this.mListener.amountDataArrive(this.mStockCode, (double[]) dataTable.get(19), (double[]) dataTable.get(1));
    }

    @Override // com.evtanix.lib.communication.ITCPClient
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Only IllegalArgumentException reaches amountDataError. A table value that is not a
        // double[] raises ClassCastException, which propagates to the caller.
        try {
            dispatchData(stuffBaseStruct);
        } catch (IllegalArgumentException e) {
            this.mListener.amountDataError(e);
        }
    }

    public void removeRequest() {
        HqCoreUtils.sendRequest(2312, 1229, QueueManagement.getInstance().getInstanceId(this));
        QueueManagement.getInstance().removeClient(this);
    }

    public void request() {
        HqCoreUtils.sendRequest(2312, 1229, QueueManagement.getInstance().getInstanceId(this), this.mRequestText);
    }
}
