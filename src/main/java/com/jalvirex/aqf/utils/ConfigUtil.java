/*
 * Startup setup: syncs the OpenUDID, loads the quotation config and only then reads values from
 * it, so the load must come first. IS_NEED_DB_UPDATE decides whether StockCodeUpdateService
 * starts.
 */
package com.jalvirex.aqf.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvirex.aqf.androidservices.StockCodeUpdateService;
import com.jalvirex.aqf.openudid.OpenUDIDManager;

public class ConfigUtil {
    /**
     * An empty REFRESH_TIME keeps the current interval; a non-numeric value makes Integer.valueOf
     * throw.
     */
    public static void init(Context appContext){
        //同步openudid
        OpenUDIDManager.sync(appContext);
        // 首先加载本地配置
        QuotationConfigUtils.loadQuotationConfig(appContext);
        /*行情刷新间隔*/
        QuotationConfigUtils.sPriceRefreshInterval = Integer.valueOf(
                TextUtils.isEmpty(QuotationConfigUtils.getConfigValue("REFRESH_TIME")) ? "" + QuotationConfigUtils.sPriceRefreshInterval : QuotationConfigUtils.getConfigValue("REFRESH_TIME"));

        // Only the exact string "true" starts the service.
        if (QuotationConfigUtils.getConfigValue("IS_NEED_DB_UPDATE").equals("true")) {
            Intent intent = new Intent(appContext, StockCodeUpdateService.class);
            appContext.startService(intent);
        }
    }
}
