/*
 * Requests quote table data for a list of stocks in two steps. request() asks StockSearchClient to
 * fill in market codes. When that client's main-looper handler gets message 1005, sendZFRequest
 * builds a model of codes, markets, paging, sort and columns and sends it through
 * HQData1264NetWorkClient. Each non-null result goes to the presenter's showHangQingData with the
 * sortByUser flag. That flag is cleared after the first result, so later results keep the current
 * row order. remove() blocks a pending market fill from sending and cancels the client's request.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.commonrule.HQData1264NetWorkClient;
import com.evtanix.hq.uicomponent.commonrule.HQData1264RequestModel;

import java.util.List;

public class StockListHangQingModel {

    protected HQData1264NetWorkClient mZFRequestClient = new HQData1264NetWorkClient(2506);
    private final StockSearchClient searchClient = new StockSearchClient(new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 股票市场信息补全完成后再请求行情
                case 1005:
                    sendZFRequest();
                    break;
            }
        }

    });
    private boolean mSortByUser;
    /**
     * Set by remove and cleared by request; checked when the market fill completes, so a removed
     * model sends nothing.
     */
    private boolean mRemoved;
    private int mStartRow;
    private int mSortId;
    private int mSortOrder;
    private int mRowCount;
    private List<EQBasicStockInfo> mStockInfoList;
    private String mSortColunmOrder;

    public StockListHangQingModel(List<EQBasicStockInfo> stockInfoList, int sortId, int sortOrder,
                                  int startRow, int rowCount, boolean sortByUser, String columOder,
                                  AbsGeGuSingleListPresenter presenter) {
        mSortByUser = sortByUser;
        mSortId = sortId;
        mSortOrder = sortOrder;
        mStartRow = startRow;
        mRowCount = rowCount;
        mStockInfoList = stockInfoList;
        mSortColunmOrder = columOder;
        // Null results are dropped without notifying the presenter.
        mZFRequestClient.setListener(stuffTableStruct -> {
            if (stuffTableStruct != null) {
                presenter.showHangQingData(stuffTableStruct, mSortByUser);
                // One-shot flag: only the first result after a user sort asks the view to reorder
                // rows.
                if (mSortByUser) {
                    mSortByUser = false;
                }
            }
        });
    }

    /**
     * Joins codes and markets into lists with "|" after each entry, skipping null entries; for
     * example, codes A and B become "A|B|". requestCount is the full list size.
     */
    private HQData1264RequestModel getRequestInfo(List<EQBasicStockInfo> stockInfoList, int sortType, int sortOrder, int startRow, int rowCount) {
        HQData1264RequestModel requestModel = new HQData1264RequestModel();
        StringBuilder codeBuilder = new StringBuilder();
        StringBuilder marketBuilder = new StringBuilder();
        int requestCount = stockInfoList.size();
        for (EQBasicStockInfo stockInfo : stockInfoList) {
            if (stockInfo != null) {
                codeBuilder.append(stockInfo.getCode()).append("|");
                marketBuilder.append(stockInfo.getMarketCode()).append("|");
            }
        }
        requestModel.setStockList(codeBuilder.toString());
        requestModel.setMarketList(marketBuilder.toString());
        requestModel.setStartRow(startRow);
        requestModel.setRowCount(rowCount);
        requestModel.setRequestCount(requestCount);
        // Appends the code column 4 and column 34338 when absent, changing the field itself so
        // later requests reuse it; for example, "10|" becomes "10|4|34338|".
        if (!mSortColunmOrder.contains("4|")) {
            mSortColunmOrder += "4|";
        }
        if(!mSortColunmOrder.contains("34338|")){
            mSortColunmOrder += "34338|";
        }
        requestModel.setColumnOrder(mSortColunmOrder);
        requestModel.setSortId(sortType);
        requestModel.setSortOrder(sortOrder);
        return requestModel;
    }

    /**
     * Clears the removed flag so a model stopped by remove can be started again; the quote request
     * is sent only after markets are filled.
     */
    public void request() {
        mRemoved = false;
        searchClient.fillMarkets(mStockInfoList);
    }

    private void sendZFRequest() {
        if (mZFRequestClient != null && !mRemoved) {
            mZFRequestClient.setHQDataModel(getRequestInfo(mStockInfoList, mSortId, mSortOrder, mStartRow, mRowCount));
            // Clears any request the client already holds before sending the rebuilt model.
            mZFRequestClient.removeRequest();
            mZFRequestClient.request();
        }
    }

    public void remove() {
        mRemoved = true;
        if (mZFRequestClient != null) {
            mZFRequestClient.removeRequest();
        }
    }
}
