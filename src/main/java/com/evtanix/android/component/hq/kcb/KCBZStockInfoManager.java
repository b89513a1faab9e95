/*
 * Holds a lazily created shared instance with a default index stock info, which the constructor
 * builds from a fixed JSON string. parseStockInfo replaces stockInfo only when the parsed code and
 * market id both pass EQBasicStockInfo's checks. Empty, malformed or rejected input therefore
 * leaves the old value in place. The lookups treat a null stockInfo as no match and return no
 * code.
 */
package com.evtanix.android.component.hq.kcb;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科创板指默认标的信息
 */
public class KCBZStockInfoManager {

    public static KCBZStockInfoManager instance;

    public EQBasicStockInfo stockInfo = null;

    public KCBZStockInfoManager() {
        loadDefaultStockInfo();
    }

    /**
     * 加载默认的科创板指信息
     */
    public final void loadDefaultStockInfo() {
        String stockInfoJson = "{\"indexMarketId\":\"16\",\"indexCode\":\"1B0688\"}";
        parseStockInfo(stockInfoJson);
    }

    /**
     * 解析并构造标的信息对象，失败返回false。
     */
    public final boolean parseStockInfo(String stockInfoJson) {
        if (TextUtils.isEmpty(stockInfoJson)) {
            return false;
        }

        try {
            JSONObject json = new JSONObject(stockInfoJson);
            // optString gives an empty string for a missing key, so absent fields reach the
            // validity checks instead of throwing.
            String indexCode = json.optString("indexCode");
            String indexMarketId = json.optString("indexMarketId");
            EQBasicStockInfo stock = new EQBasicStockInfo("科创50", indexCode, indexMarketId);
            if (stock.isStockCodeValiable() && stock.isMarketIdValiable()) {
                this.stockInfo = stock;
                return true;
            }
        } catch (JSONException e) {
            Logger.e(e);
        }

        return false;
    }

    public static KCBZStockInfoManager getInstance() {
        if (null == instance) {
            instance = new KCBZStockInfoManager();
        }
        return instance;
    }

    public boolean isCurrentStock(String stockcode) {
        if (this.stockInfo == null) {
            return false;
        }
        // TextUtils.equals is null-safe, so a null code matches only a null stored code.
        return TextUtils.equals(stockcode, this.stockInfo.mStockCode);
    }

    public String getStockCode() {
        return this.stockInfo == null ? null : this.stockInfo.mStockCode;
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }

}
