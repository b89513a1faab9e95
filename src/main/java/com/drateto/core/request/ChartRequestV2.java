/*
 * Checks an instrument, looks up its permission and requests its one-day or five-day intraday
 * chart from the site picked by id suffix or permission. The reply is parsed against the
 * instrument's market and subtype, and the chart or any error goes to the callback.
 */
package com.drateto.core.request;

import com.drateto.core.AppInfo;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.ChartParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.IResponseCallback;

/**
 * Fetches the one-day ("ChartTypeOneDay") or five-day ("ChartTypeFiveDay") intraday chart of an
 * instrument.
 */
public class ChartRequestV2 extends Request {

    /** forPush: the chart is fetched to be pushed to line listeners (always from the site) */
    public void send(QuoteItem item, String chartType, IResponseCallback callback, boolean forPush) {
        send(item, chartType, callback);
    }

    public void send(final QuoteItem item, final String chartType, final IResponseCallback callback) {
        if (item == null || item.id == null) {
            notifyError(callback, -4, "参数有误");
            return;
        }
        final String permis = MarketPermission.getInstance().getPermission(item.id);
        if (permis == null) {
            notifyError(callback, -8, "抱歉,您无该股票类型权限");
            return;
        }
        // Ids ending in sh or sz go to the "pb" site, and all other ids go to the site of their
        // permission.
        String sendMarket = (item.id.endsWith("sh") || item.id.endsWith("sz"))
                ? "pb" : MarketPermission.getInstance().getMarket(permis);
        // Only "ChartTypeFiveDay" selects /line5d; any other chart type, null included, gets the
        // one-day /line.
        String api = "ChartTypeFiveDay".equals(chartType) ? "/line5d" : "/line";
        get(sendMarket, api, new String[][]{
                {"Token", AppInfo.token},
                {"Symbol", item.id},
                {"permis", permis}
        }, new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                // The parser gets the caller's item itself, so the item's market and subtype at
                // reply time are the ones used.
                ChartResponse response = new ChartParser().parseChart(item, httpData.data, chartType,
                        item.market, item.subtype, null);
                notifyResponse(callback, response);
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        }, verSion);
    }
}
