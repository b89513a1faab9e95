/*
 * Requests today's volume-by-price rows for one code, with the same local checks and site choice
 * as the level-2 tick detail request, and passes the parsed MorePriceResponse or the failure to
 * the callback.
 */
package com.drateto.core.request;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.MorePriceParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.MorePriceResponse;

/**
 * Fetches the volume traded at each price of an instrument today (level-2 data).
 */
public class MorePriceRequest extends Request {

    public void send(final String code, final String subtype, final IResponseCallback callback) {
        // Null or empty codes fail with -4 before any permission lookup or network call.
        if (code == null || code.isEmpty()) {
            notifyError(callback, -4, "参数有误");
            return;
        }
        String permis = MarketPermission.getInstance().getPermission(code);
        if (permis == null) {
            notifyError(callback, -8, "抱歉,您无该股票类型权限");
            return;
        }
        // sh and sz codes are sent to the pb site; others go to the site their permission maps to.
        String sendMarket = (code.endsWith("sh") || code.endsWith("sz"))
                ? "pb" : MarketPermission.getInstance().getMarket(permis);
        get(sendMarket, "/moreprice", new String[][]{
                {"Token", AppInfo.token},
                {"Symbol", code},
                {"permis", permis}
        }, new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                // The subtype goes to the parser together with the raw code, not a converted one.
                MorePriceResponse response = new MorePriceParser().parseMorePrice(code, httpData.data, subtype);
                notifyResponse(callback, response);
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        }, verSion);
    }
}
