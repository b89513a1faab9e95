/*
 * Requests the A-share quote summary from the /astocksquote endpoint: send checks the ShSz market
 * permission, then issues a GET through the inherited Request helper with the app token, and a new
 * AStockQuoteParser turns the response body into the result passed to the caller.
 */
package com.drateto.core.request.quote;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.quote.AStockQuoteParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.Request;
import com.drateto.core.response.IResponseCallback;

/**
 * A股上涨、平盘、下跌家数
 */
public class MarketUpDownRequest extends Request {

    public void send(final IResponseCallback callback) {
        // Without that permission nothing is sent and the callback gets code 9999.
        if(!MarketPermission.getInstance().containsShSzPermission()){
            notifyError(callback, 9999, "No Permission");
            return;
        }

        final IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData data) {
                // With a null callback the body is never parsed. Success calls the callback
                // directly rather than through notifyResponse, while errors go through
                // notifyErrorInfo.
                if (callback != null){
                    AStockQuoteParser parser = new AStockQuoteParser();
                    callback.callback(parser.parse(data.data));
                }
            }

            @Override
            public void exception(ErrorInfo info) {
                notifyErrorInfo(callback, info);
            }
        };

        get("pb", "/astocksquote", new String[][]{{"Token", AppInfo.token}}, infoCallback, "v1");
    }
}
