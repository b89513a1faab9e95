/*
 * Fetches adjustment factors for one code after checking it is non-empty and permitted, routing sh
 * and sz codes to the pb site, and returns the parsed factors or the failure through the callback.
 */
package com.drateto.core.request;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.KLineParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;

/**
 * Fetches the adjustment factors (复权因子) of a code's day bars; the reply is an
 * OHLCSubResponseV2.
 */
public class OHLCSubRequest extends Request {

    public void sendV2(final String code, final IResponseCallback callback) {
        if (code == null || code.isEmpty()) {
            notifyError(callback, -4, "参数有误");
            return;
        }
        String permis = MarketPermission.getInstance().getPermission(code);
        // A code with no permission fails with -8 and sends nothing.
        if (permis == null) {
            notifyError(callback, -8, "抱歉,您无该股票类型权限");
            return;
        }
        // Unlike the tick-detail and more-price requests, this one passes the fixed version "v2"
        // instead of the inherited verSion.
        String sendMarket = (code.endsWith("sh") || code.endsWith("sz"))
                ? "pb" : MarketPermission.getInstance().getMarket(permis);
        get(sendMarket, "/ohlcsub", new String[][]{
                {"Token", AppInfo.token},
                {"Symbol", code},
                {"permis", permis}
        }, new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                // The parser gets only the raw reply, not the code.
                notifyResponse(callback, KLineParser.parseOHLCSub(httpData.data));
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        }, "v2");
    }
}
