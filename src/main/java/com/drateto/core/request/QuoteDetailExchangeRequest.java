/*
 * Fetches a quote detail from "/giservice/quote" through sendWithConfig, keyed either by code
 * alone or by code plus suffix. The reply is parsed with ExchangeDetailParser. The two overloads
 * differ only in how the parameters are filled.
 */
package com.drateto.core.request;

import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.exchange.ExchangeDetailParser;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.util.ExchangeHttpParams;

class QuoteDetailExchangeRequest extends Request {

    public void send(final String code, final IResponseCallback callback) {

        IRequestInfoCallback httpCallback = new IRequestInfoCallback() {

            @Override
            public void callback(final HttpData httpData) {
                // A null callback skips parsing, but errors still reach notifyErrorInfo.
                if (callback != null) {

                    ExchangeDetailParser parser = new ExchangeDetailParser();
                    // The suffix passed to the parser comes from the HTTP response, not from any
                    // argument.
                    callback.callback(parser.parse(httpData.data, httpData.codeSuffix));
                }
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        };

        ExchangeHttpParams params = new ExchangeHttpParams();
        params.code(code)
            .api("/giservice/quote");

        sendWithConfig(params, httpCallback);
    }

    public void send(final String code, final String suffix, final IResponseCallback callback) {

        IRequestInfoCallback httpCallback = new IRequestInfoCallback() {

            @Override
            public void callback(final HttpData httpData) {
                if (callback != null) {
                    ExchangeDetailParser parser = new ExchangeDetailParser();
                    callback.callback(parser.parse(httpData.data, httpData.codeSuffix));
                }
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        };

        ExchangeHttpParams params = new ExchangeHttpParams();
        // The suffix is passed separately here rather than inside the code.
        params.codeAndSuffix(code, suffix)
            .api("/giservice/quote");

        sendWithConfig(params, httpCallback);
    }
}
