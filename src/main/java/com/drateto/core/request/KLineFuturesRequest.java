package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.OhlcParser;
import com.drateto.core.response.IResponseCallback;

/**
 * K-line history of a global futures code from the futures site (site type = the code's market
 * suffix, see FuturesHttpParameterUtil); the period is the api path (/dayk, /m5 ...).
 */
class KLineFuturesRequest extends Request {

    public void send(final QuoteItem item, final String period, final IResponseCallback callback) {
        FuturesHttpParameterUtil params = new FuturesHttpParameterUtil()
                .setApi("/" + period)
                .setCode(item.id)
                .setSelect(TextUtils.join(",", new OhlcParser().getColumnNames()));
        get(params.getMarket(), params.getApi(), params.getCommand(), new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                notifyResponse(callback, new OhlcParser().parseOhlc(httpData.data, item.market, item.subtype));
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        }, params.getVersion());
    }
}
