/*
 * Fetches live quotes for a list of stocks in two steps. requestHangQingData hands the list to a
 * StockSearchClient to fill in markets. When that client's main-thread handler gets message 1005,
 * it builds a request from the most recently stored list and sends it through a new
 * HQData1264NetWorkClient. Each non-null struct that comes back goes to the listener set by
 * setHangqingRealTimeListener, and it is dropped if no listener is set. The search client and its
 * handler are created once and reused by later calls.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.commonrule.HQData1264NetWorkClient;
import com.evtanix.hq.uicomponent.commonrule.HQData1264RequestModel;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.List;

public class GeGuHangQingNetWorkClient {
    private GeGuHangqingRealTimeStructListener listener;
    private StockSearchClient searchClient;
    private List<EQBasicStockInfo> currentStockList;

    /**
     * 获取请求1264数据需要的参数
     */
    private HQData1264RequestModel getRequestInfo(List<EQBasicStockInfo> requestStockList) {
        // Joins codes and market codes in parallel, each followed by "|", and skips null entries.
        // For example, stocks A and B in markets 1 and 2 give "A|B|", "1|2|" and a count of 2.
        HQData1264RequestModel requestModel = new HQData1264RequestModel();
        int requestCount = 0;
        StringBuilder stockListBuilder = new StringBuilder();
        StringBuilder marketListBuilder = new StringBuilder();
        for (EQBasicStockInfo info : requestStockList) {
            if (null != info) {
                stockListBuilder.append(info.getCode()).append("|");
                marketListBuilder.append(info.getMarketCode()).append("|");
                requestCount++;
            }
        }
        requestModel.setStockList(stockListBuilder.toString());
        requestModel.setMarketList(marketListBuilder.toString());
        requestModel.setRequestCount(requestCount);
        // The fixed column ids that the request asks for, in this order.
        String columnOrder = "34818" + "|" + "4" + "|" + "55" + "|" + "34338";
        requestModel.setColumnOrder(columnOrder);

        return requestModel;
    }

    /**
     * 设置实时推送内容监听
     */
    public void setHangqingRealTimeListener(GeGuHangqingRealTimeStructListener hangqingRealTimeStructListener) {
        listener = hangqingRealTimeStructListener;
    }

    /**
     * 当接收到实时推送内容
     */
    public void onReceiveRealTimeStruct(StuffTableStruct stuffTableStruct) {
        if (listener != null) {
            listener.onReceive(stuffTableStruct);
        }
    }

    /**
     * 开始请求行情数据
     */
    public void requestHangQingData(final List<EQBasicStockInfo> stockList) {
        if (null == searchClient) {
            // The handler runs on the main looper, so replies are handled on the UI thread.
            searchClient = new StockSearchClient(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1005) {
                        // A new network client is made for each message; 2506 is passed to it as
                        // is.
                        HQData1264NetWorkClient client = new HQData1264NetWorkClient(2506);
                        // Reads currentStockList when the message arrives rather than when the
                        // handler was made, so a later call to requestHangQingData changes what is
                        // requested.
                        HQData1264RequestModel requestModel = getRequestInfo(currentStockList);
                        client.setHQDataModel(requestModel);
                        client.setListener(stuffTableStruct -> {
                            if (stuffTableStruct != null) {
                                onReceiveRealTimeStruct(stuffTableStruct);
                            }
                        });
                        client.request();
                    }
                }
            });
        }
        // Stored before fillMarkets so the handler can read it when the reply comes back.
        currentStockList = stockList;
        searchClient.fillMarkets(stockList);
    }

    public interface GeGuHangqingRealTimeStructListener {
        void onReceive(StuffTableStruct struct);
    }
}
