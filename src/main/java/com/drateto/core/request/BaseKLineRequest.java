/*
 * Checks a K-line request, looks up the permission for its code and sends a GET to the site picked
 * by code suffix or permission, with the chart type as the path. The reply is parsed into OHLC
 * bars against the sent instrument's market, and the bars or any error go to the callback.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.bean.param.KLineRequestParam;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.OhlcParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.OHLCResponse;

/**
 * Fetches the K-line bars of one subscription key (code, period, bar count).
 */
public class BaseKLineRequest extends Request {
    private QuoteItem item;

    /** the instrument of the last send */
    public QuoteItem getItem() {
        return item;
    }

    public void send(final KLineRequestParam param, final IResponseCallback callback) {
        if (param == null || TextUtils.isEmpty(param.code) || TextUtils.isEmpty(param.chartType)) {
            notifyError(callback, -4, "参数有误");
            return;
        }
        final QuoteItem sentItem = new QuoteItem();
        // item is replaced on every send, even one that then fails the permission check; the reply
        // callback uses sentItem, so a later send cannot change which instrument a reply is parsed
        // for.
        item = sentItem;
        item.id = param.code;
        // The market is the text after the last dot: "600000.sh" gives "sh", and a code with no
        // dot is its own market.
        item.market = param.code.contains(".") ? param.code.substring(param.code.lastIndexOf('.') + 1) : param.code;
        final String permis = MarketPermission.getInstance().getPermission(param.code);
        if (permis == null) {
            notifyError(callback, -8, "抱歉,您无该股票类型权限");
            return;
        }
        // Codes ending in sh or sz go to the "pb" site whatever their permission.
        String sendMarket = (param.code.endsWith("sh") || param.code.endsWith("sz"))
                ? "pb" : MarketPermission.getInstance().getMarket(permis);
        // A positive period is added after a comma: code "600000.sh" with period 5 sends
        // "600000.sh,5".
        String symbol = param.period > 0 ? param.code + "," + param.period : param.code;
        get(sendMarket, "/" + param.chartType, new String[][]{
                {"Token", AppInfo.token},
                {"Symbol", symbol},
                {"permis", permis}
        }, new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                OHLCResponse response = new OhlcParser().parseOhlc(httpData.data, sentItem.market, sentItem.subtype);
                notifyResponse(callback, response);
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        }, verSion);
    }
}
