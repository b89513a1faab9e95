/*
 * Extends EQBasicStockInfo with data for one table row: the row's map of values keyed by wcKey,
 * the full code with its suffix, and the column-order string built by
 * DetailBillboardListEntity.getStocksList. Equality depends only on getCode().
 */
package com.evtanix.hq.uicomponent.gegu.billboard.model;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.Map;

public class GeGuStock extends EQBasicStockInfo {
    private String columnOrder;

    public GeGuStock() {
    }

    /**
     * 表格中，股票特有的指标。
     */
    private Map<String, String> mExtend;
    private String mAttention;
    private String wcStockCode;

    @Override
    public boolean equals(Object obj) {
        // Casts without checking the type and compares only codes. Stocks with the same code but
        // different markets or names therefore count as equal.
        GeGuStock geGuStock = (GeGuStock) obj;
        return TextUtils.equals(getCode(), geGuStock.getCode());
    }

    public GeGuStock(String market, String code) {
        // Writes the inherited market and code fields directly.
        mMarket = market;
        mStockCode = code;
    }

    public String getAttention() {
        return mAttention;
    }

    public String getColumnOrder() {
        return columnOrder;
    }

    public String getWcStockCode() {
        return wcStockCode;
    }

    public Map<String, String> getmExtend() {
        return mExtend;
    }

    public void setColumnOrder(String columnOrder) {
        this.columnOrder = columnOrder;
    }

    public void setWcStockCode(String wcStockCode) {
        this.wcStockCode = wcStockCode;
    }

    public void setmExtend(Map<String, String> mExtendStr) {
        mExtend = mExtendStr;
    }
}
