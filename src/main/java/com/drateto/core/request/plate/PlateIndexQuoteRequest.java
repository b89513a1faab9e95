/*
 * Requests a quote for one plate index with the caller's chosen columns. The permission found for
 * the symbol becomes a request parameter and also selects the market the request is sent to. The
 * reply is decoded by PlateColumnsBuilder using the same column array and converted into a
 * QuoteResponse. The request goes to "/bkquote" with version "v2".
 */
package com.drateto.core.request.plate;

import android.text.TextUtils;

import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.plate.PlateColumnsBuilder;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.Request;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.QuoteResponse;
import com.drateto.core.util.QuoteParamBuilder;

public class PlateIndexQuoteRequest extends Request {

    /**
     * 板块指数行情
     */
    public void send(String symbol, final int[] columns, IResponseCallback callback) {
        // Unlike the other requests, notifyError is called here regardless of whether the callback
        // is null.
        if (TextUtils.isEmpty(symbol)) {
            notifyError(callback, -4, "参数有误");
            return;
        }
        String permission = MarketPermission.getInstance().getPermission(symbol);
        // A null or empty permission ends the call with 9999 before any request is built.
        if(TextUtils.isEmpty(permission)){
            notifyError(callback, 9999, "No Permission");
            return;
        }
        IRequestInfoCallback requestCallback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                // The same final columns array used for the request parameters decodes the reply,
                // so column order stays consistent.
                QuoteResponse response = PlateColumnsBuilder.toResponse(new PlateColumnsBuilder().build(httpData.data, columns));
                notifyResponse(callback, response);
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        };

        // Symbol, columns and permission are combined into the header rows by QuoteParamBuilder.
        QuoteParamBuilder builder = QuoteParamBuilder.create().symbol(symbol).columns(columns).permission(permission);
        get(
                MarketPermission.getInstance().getMarket(permission),
                "/bkquote",
                builder.build(),
                requestCallback,
                "v2"
        );
    }
}
