/*
 * Builds one batch futures quote request on the /list/self API from a comma-separated symbol list
 * and a column array. The symbols are converted with CodeConverter and joined with "_". The market
 * suffix of the last symbol is appended once, and the columns are joined by commas into the select
 * value. More than 50 symbols yields error 444 without a request. Otherwise the parsed
 * QuoteFuturesParser result is passed to notifyResponse.
 */
package com.drateto.core.request;

import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.QuoteFuturesParser;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.QuoteResponse;
import com.drateto.core.util.CodeConverter;

/**
 *期貨行情自選股批次查詢/list/self
 */
class QuoteFuturesRequest extends Request {

    public void send(String symbol, final String[] columns,
                     final IResponseCallback callback) {
        FuturesHttpParameterUtil util = new FuturesHttpParameterUtil();
        StringBuilder sb = new StringBuilder();
        for (String column : columns) {
            sb.append(column).append(",");
        }
        // Removes the trailing comma. columns must be non-empty: with none, sb is empty and
        // substring(0, -1) throws.
        String select = sb.substring(0, sb.length() - 1);
        String[] symbols = symbol.split(",");
        StringBuilder codeBuilder = new StringBuilder();
        String marketStr = "";
        for (int i = 0; i < symbols.length; i++) {
            final String code = symbols[i];
            // marketStr is overwritten on each pass, so the last symbol's suffix wins. For
            // "a.x,b.y" the code is convert(a.x) + "_" + convert(b.y) + ".y".
            marketStr = code.substring(code.lastIndexOf(".") + 1);
            String symbol_ = CodeConverter.convertCode(symbols[i]);
            codeBuilder.append(symbol_);
            if (i != symbols.length - 1) {
                codeBuilder.append("_");
            }
        }
        codeBuilder.append("." + marketStr);

        util.setApi("/list/self")
                .setCode(codeBuilder.toString())
                .setSelect(select);

        IRequestInfoCallback requestInfoCallback = new IRequestInfoCallback() {

            @Override
            public void exception(ErrorInfo error) {
                notifyErrorInfo(callback, error);
            }

            @Override
            public void callback(HttpData httpData) {
                QuoteResponse response = null;
                try {
                    response = new QuoteFuturesParser().parserQuote(httpData.data,
                            CodeConverter.convertSymbol(symbol), columns);
                } catch (Exception e) {
                    L.printStackTrace(e);
                } finally {
                    // The finally block always notifies the callback. If parsing throws, response
                    // is still null.
                    notifyResponse(callback, response);
                }
            }
        };


        String marketStr_ = util.getApi();
        // The limit is checked only after the parameters are built: 50 symbols are allowed and 51
        // are rejected. The error carries the last market suffix and the API path.
        if (symbols.length > 50) {
            ErrorInfo info = new ErrorInfo(444,"超过自选股个数上限");
            info.setMarket(marketStr);
            info.setQuery(marketStr_);
            notifyErrorInfo(callback, info);
        } else {
            get(util.getMarket(), marketStr_, util.getCommand(), requestInfoCallback, util.getVersion());
        }
    }
}
