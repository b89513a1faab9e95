package com.drateto.core.request;

import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.OhlcParser;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.util.ExchangeHttpParams;

/**
 * K-line history of a foreign-exchange / global-index code from the "gf" site, on the api path
 * /giservice/ + period, like QuoteDetailExchangeRequest's /giservice/quote.
 */
class ExchangeKlineRequest extends Request {

    /**
     * suffix may be null (the code then carries its own). type is the bar count or adjustment type
     * OHLCRequest was called with; the site's bars are neither counted nor adjusted, so it is not
     * sent.
     */
    public void send(final String code, final String suffix, final String period, final int type, final IResponseCallback callback) {
        IRequestInfoCallback httpCallback = new IRequestInfoCallback() {
            @Override
            public void callback(final HttpData httpData) {
                String market = httpData.codeSuffix;
                if ((market == null || market.isEmpty()) && code != null && code.lastIndexOf('.') >= 0) {
                    market = code.substring(code.lastIndexOf('.') + 1);
                }
                notifyResponse(callback, new OhlcParser().parseOhlc(httpData.data, market, null));
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        };

        ExchangeHttpParams params = new ExchangeHttpParams();
        if (suffix == null) {
            params.code(code);
        } else {
            params.codeAndSuffix(code, suffix);
        }
        params.api("/giservice/" + period);

        sendWithConfig(params, httpCallback);
    }
}
