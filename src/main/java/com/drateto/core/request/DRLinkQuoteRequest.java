/*
 * Requests a quote for one symbol from /cdrquote and passes the DRQuoteParser result to
 * notifyResponse. The market for get is derived from the symbol's permission.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.DRQuoteParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;

public class DRLinkQuoteRequest extends Request {
    public void send(String symbol, final IResponseCallback callback){
        // For an empty symbol, -4 is reported only when a callback exists, and no request is made.
        if(TextUtils.isEmpty(symbol)){
            if(callback != null) {
                notifyError(callback, -4, "参数有误");
            }
            return;
        }

        IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                // A null callback skips parsing entirely, so the response is dropped.
                if(callback != null) {
                    DRQuoteParser parser = new DRQuoteParser();
                    notifyResponse(callback, parser.parse(httpData.data));
                }
            }

            @Override
            public void exception(ErrorInfo e) {
                notifyErrorInfo(callback,e);
            }
        };

        // An empty permission stops the call with 9999 before any request is sent.
        String permis = MarketPermission.getInstance().getPermission(symbol);
        if(TextUtils.isEmpty(permis)){
            notifyError(callback, 9999, "No Permission");
            return;
        }

        String[][] headers = {
                {"Token", AppInfo.token},
                {"Symbol", symbol},
                {"permis",permis}
        };

        get(MarketPermission.getInstance().getMarket(permis),"/cdrquote",headers,infoCallback, "v1");

    }
}
