/*
 * Requests offer quotes in two ways: as a list chosen by market, sort type, start index and count,
 * or for a single symbol. Both variants require Shanghai/Shenzhen permission. Each sends the app
 * token plus one extra header to the "pb" service, version "v1". Both parse the reply with
 * OfferQuoteParser and give the result to the callback when it is non-null. Errors are routed
 * through notifyErrorInfo.
 */
package com.drateto.core.request.offer;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.offer.OfferQuoteParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.Request;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.offer.OfferQuoteResponse;

public class OfferQuoteRequest extends Request {

    /**
     * 请求报价列表，四个参数以逗号拼接后作为 Param 发送
     */
    public void send(int market, int sortType, int offerIndex, String offerCount, IResponseInfoCallback<OfferQuoteResponse> callback) {
        // The list variant does no parameter validation; the permission check is its only gate.
        if (!MarketPermission.getInstance().containsShSzPermission()) {
            notifyError(callback, 9999, "No Permission");
            return;
        }
        // The four values are joined with commas, e.g. market 1, sortType 0, offerIndex 20,
        // offerCount "10" gives "1,0,20,10"; a null offerCount is concatenated as "null".
        final String[][] hs = new String[][]{
                {"Param", "" + market + ',' + sortType + ',' + offerIndex + ',' + offerCount}
        };
        get("pb", "/offerquotelist", new String[][]{{"Token", AppInfo.token}, hs[0]}, new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                OfferQuoteResponse offerQuoteResponse = OfferQuoteParser.parse(httpData);
                if (callback != null) {
                    callback.callback(offerQuoteResponse);
                }
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        }, "v1");
    }

    public void send(String symbol, IResponseInfoCallback<OfferQuoteResponse> callback) {
        // The symbol must be non-empty and contain a dot, so "600000.sh" passes and "600000" is
        // rejected with -4.
        if (TextUtils.isEmpty(symbol) || !symbol.contains(".")) {
            if (callback != null) {
                notifyError(callback, -4, "参数有误");
            }
            return;
        }
        if (!MarketPermission.getInstance().containsShSzPermission()) {
            notifyError(callback, 9999, "No Permission");
            return;
        }
        final String[][] hs = new String[][]{
                {"Symbol", symbol}
        };
        get("pb", "/offerquote", new String[][]{{"Token", AppInfo.token}, hs[0]}, new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                OfferQuoteResponse offerQuoteResponse = OfferQuoteParser.parse(httpData);
                if (callback != null) {
                    callback.callback(offerQuoteResponse);
                }
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        }, "v1");
    }
}
