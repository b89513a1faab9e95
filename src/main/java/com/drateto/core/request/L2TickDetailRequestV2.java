/*
 * Sends one level-2 tick-detail request after two local checks, choosing the quote site from the
 * code and the user's permission, and hands the parsed page or any failure to the caller's
 * callback.
 */
package com.drateto.core.request;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.OptionTQuoteParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.L2TickDetailResponseV2;
import com.drateto.core.util.CodeConverter;

/**
 * Asks for one page of level-2 trade-by-trade data ("start,count,direction"). The reply's rows
 * (Base93-encoded numbers) become an L2TickDetailResponseV2, its prices and volumes scaled for
 * the code's market and the given subtype.
 */
public class L2TickDetailRequestV2 extends Request {

    public void send(final String code, final String param, final String subtype, final IResponseCallback callback) {
        // A null or empty code stops here with error -4 and no request, before the permission
        // lookup ever sees it.
        if (code == null || code.isEmpty()) {
            notifyError(callback, -4, "参数有误");
            return;
        }
        String permis = MarketPermission.getInstance().getPermission(code);
        // Without a permission for the code the caller gets -8; a found permission is also sent as
        // the permis parameter.
        if (permis == null) {
            notifyError(callback, -8, "抱歉,您无该股票类型权限");
            return;
        }
        // Codes ending in sh or sz, such as 600000.sh, always go to the pb site; any other code
        // uses the site mapped from its permission.
        String sendMarket = (code.endsWith("sh") || code.endsWith("sz"))
                ? "pb" : MarketPermission.getInstance().getMarket(permis);
        get(sendMarket, "/tickdetail", new String[][]{
                {"Token", AppInfo.token},
                {"Symbol", code},
                {"Param", param},
                {"permis", permis}
        }, new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                L2TickDetailResponseV2 response = OptionTQuoteParser.parseL2TickDetailResponseV2(
                        httpData.data, CodeConverter.convert(code), subtype);
                // The response keeps the caller's code, not the converted one passed to the
                // parser.
                response.code = code;
                notifyResponse(callback, response);
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        }, verSion);
    }
}
