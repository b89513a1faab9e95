/*
 * Carries the outcome of one event fetch: a result string, the stock list that was requested, the
 * parsed models, and a flag telling whether the data is live or cached.
 */
package com.evtanix.android.component.fenshitab.data;

import java.util.List;

/**
 * 封装显示动向的结果体
 */
public class DxjlDataResultModel {
    private String result;//动向结果
    private List<DxjlDataModel> dataModels;//动向数据列表
    private String stockList;//拉取的股票列表

    /**
     * Only setIsRealData can make it true; both constructors leave it false.
     */
    private boolean mIsRealData = false;//缓存数据还是真实数据

    public DxjlDataResultModel() {
        result = null;
        stockList = null;
        dataModels = null;
        mIsRealData = false;
    }

    /**
     * Leaves mIsRealData at false, so callers holding live data must call setIsRealData
     * afterwards.
     */
    public DxjlDataResultModel(String result, String stockList, List<DxjlDataModel> dataModels) {
        this.result = result;
        this.stockList = stockList;
        this.dataModels = dataModels;
    }

    public List<DxjlDataModel> getDataModels() {
        return dataModels;
    }

    public String getResult() {
        return result;
    }

    public String getStockList() {
        return stockList;
    }

    public void setDataModels(List<DxjlDataModel> dataModels) {
        this.dataModels = dataModels;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStockList(String stockList) {
        this.stockList = stockList;
    }

    public boolean isRealData() {
        return mIsRealData;
    }

    public void setIsRealData(boolean isRealData) {
        mIsRealData = isRealData;
    }
}
