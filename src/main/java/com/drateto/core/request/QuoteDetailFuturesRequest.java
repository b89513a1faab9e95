/*
 * Requests a futures snapshot from "/snap", selecting the given fields, and parses the reply as
 * either a detail quote or a trade quote. send uses the caller's keys with type "0".
 * sendTradeQuote uses QuoteFuturesParser.keysQuoteTrade with type "1". Codes that are empty or not
 * futures codes get error -4 and no request is sent.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.QuoteFuturesParser;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.Response;
import com.drateto.core.util.CodeConverter;
import com.drateto.core.util.ExchangeUtil;

/**
 * 期貨報價
 */
class QuoteDetailFuturesRequest extends Request {

    final String defaultType = "1";

    public void send(String code, String[] keys, IResponseCallback callback) {
        // Any type other than "1" gives the detail parse, so "0" only needs to differ from "1".
        requestFuturesDetail(code, keys, "0", callback);
    }

    /**
     * 期貨報價（含成交量）
     *
     * @param code
     * @param callback
     */
    public void sendTradeQuote(String code, IResponseCallback callback) {

        String[] keys = QuoteFuturesParser.keysQuoteTrade;

        requestFuturesDetail(code, keys, "1", callback);
    }

    /**
     * 期貨報價請求
     *
     * @param code
     * @param keys
     * @param type "1" 為含成交量報價，其餘為詳細報價
     * @param callback
     */
    private void requestFuturesDetail(final String code, final String[] keys, final String type, final IResponseCallback callback) {

        // The empty check runs first, so futuresCode never sees an empty code.
        if (!TextUtils.isEmpty(code) && ExchangeUtil.futuresCode(code)) {

            StringBuilder select = new StringBuilder();
            for (String key : keys) {
                select.append(key).append(",");
            }
            // Drops the trailing comma, so {"a","b"} gives "a,b". keys must be non-empty, or
            // substring(0, -1) would throw.
            String strSelect = select.substring(0, select.length() - 1);

            IRequestInfoCallback httpCallback = new IRequestInfoCallback() {
                @Override
                public void callback(final HttpData httpData) {
                    if (callback != null) {
                        QuoteFuturesParser futuresParser = new QuoteFuturesParser();

                        // The request uses the raw code, while the parser receives the converted
                        // form.
                        String formatCode = CodeConverter.convertCode(code);

                        // type is always a literal from the two callers, so it is never null here.
                        if (type.equals("1")) {
                            Response response = futuresParser.parserQuoteTrade(httpData.data, formatCode, keys);
                            notifyResponse(callback, response);
                        } else {
                            Response response = futuresParser.parserQuoteDetail(httpData.data, formatCode, keys);
                            notifyResponse(callback, response);
                        }
                    }
                }

                @Override
                public void exception(ErrorInfo errorInfo) {
                    notifyErrorInfo(callback, errorInfo);
                }
            };

            // Unlike the T-quote request, no begin or end range is set; only the code and the
            // fields.
            FuturesHttpParameterUtil parameterUtil = new FuturesHttpParameterUtil();
            parameterUtil.setApi("/snap")
                .setCode(code)
                .setSelect(strSelect);

            get(parameterUtil.getMarket(), parameterUtil.getApi(), parameterUtil.getCommand(), httpCallback, parameterUtil.getVersion());
        } else {
            // With a null callback, an invalid code is ignored silently.
            if (callback != null) {
                notifyError(callback, -4, "参数有误");
            }
        }
    }

}
