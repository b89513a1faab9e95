/*
 * Requests four fields for one stock, using 4055 in both request and removeRequestStruct. Each
 * table reply's four columns go to a listener and to changeArraysToList before the inherited
 * receive runs. stockInfo must be set with setStockInfo before request, or the query is empty. The
 * listener is static and shared by all instances.
 */
package com.evtanix.android.component.kcb;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.StockYDMM;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;

public class KCBPanHouYDMM extends StockYDMM {

    /**
     * Read in this order, so dataArray[0] to dataArray[3] hold fields 30, 31, 24 and 25.
     */
    public final static int[] YDMM_FIELDS = new int[]{30, 31, 24, 25};

    /**
     * Assigned to priceLabels by both constructors.
     */
    public static String[] TITLES = new String[]{"卖一", "买一"};

    /**
     * Static, so setydmmListener on any instance replaces the one callback for all instances, and
     * it stays set after a view is removed.
     */
    public static YDMMListener listener;

    public interface YDMMListener{
        void onDataReceived(String[][] dataarray);
    }

    public KCBPanHouYDMM(Context context) {
        super(context);
        priceLabels = TITLES;
    }

    public KCBPanHouYDMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        priceLabels = TITLES;
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // If pageState is 2 on return, refreshData runs first; pageState is then set to 1 and a
        // fresh request is sent.
        if (pageState == 2) {
            refreshData();
        }
        pageState = 1;
        setTheme();
        request();
    }

    public void setStockInfo(EQBasicStockInfo stockInfo){
        this.stockInfo = stockInfo;
    }

    @Override
    public void onRemove() {
        clear();
        super.onRemove();
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            final StuffTableStruct table = (StuffTableStruct) stuffBaseStruct;
            int length = YDMM_FIELDS.length;
            // dataArray is final so the posted Runnable can use it; the listener gets the same
            // arrays that changeArraysToList receives.
            final String[][] dataArray = new String[length][];
            int[][] colorArray = new int[length][];
            for (int i = 0; i < length ; i++) {
                dataArray[i] = table.getData(YDMM_FIELDS[i]);
                colorArray[i] = table.getDataColor(YDMM_FIELDS[i]);
            }
            GlobalHandler.a(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDataReceived(dataArray);
                    }
                }
            });
            changeArraysToList(dataArray, colorArray, length);
        }
        // The parent receive runs for every reply, table or not, after the local handling.
        super.receive(stuffBaseStruct);
    }

    @Override
    public void removeRequestStruct() {
        int requestId = QueueManagement.c().a(this);
        // Uses the same QueueManagement lookup and 4055 code as request.
        RequestUtils.removeRequest(getFrameId(), 4055, requestId);
    }

    @Override
    public void request() {
        int requestId = QueueManagement.c().a(this);
        String query = buildRequestParams(stockInfo);
        RequestUtils.request(getFrameId(), 4055, requestId, query);
        // RequestUtils.sendPendingRequest is called right after the request is queued.
        RequestUtils.sendPendingRequest();
    }

    /**
     * Same "\r\nstockcode=...\r\nmarketcode=..." layout as
     * FixedPriceIndicatorDataPresenter.buildStockQuery; null gives "".
     */
    public final String buildRequestParams(EQBasicStockInfo stockInfo){
        if (stockInfo == null) {
            return "";
        }
        return "\r\n" +
                "stockcode" +
                "=" +
                stockInfo.mStockCode +
                "\r\n" +
                "marketcode" +
                "=" +
                stockInfo.mMarket;
    }

    public void setydmmListener(YDMMListener ydmmListener) {
        listener = ydmmListener;
    }
}
