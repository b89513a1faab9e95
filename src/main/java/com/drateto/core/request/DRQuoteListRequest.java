/*
 * Requests one page of the /cdrquotelist list for a symbol and a page param, both required. It
 * returns a DRQuoteListResponse whose paging totals come from the response headers. The market for
 * get is derived from the symbol's permission.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.DRQuoteParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.DRQuoteListResponse;
import com.drateto.core.response.IResponseCallback;

public class DRQuoteListRequest extends Request{
    /**
     * 存托凭证列表-分页
     */
    public void send(String symbol, String param, final IResponseCallback callback){
        // Either value being empty stops the call; -4 is sent only when a callback exists.
        if(TextUtils.isEmpty(symbol) || TextUtils.isEmpty(param)){
            if(callback != null) {
                notifyError(callback, -4, "参数有误");
            }
            return;
        }

        IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                if(callback != null) {
                    DRQuoteParser parser = new DRQuoteParser();
                    DRQuoteListResponse response = parser.parseList(httpData.data);
                    // Totals are read from the pages and totalcount response headers rather than
                    // the body, so parseList must return a non-null response for these
                    // assignments.
                    response.totalPage = httpData.headers.get("pages");
                    response.totalNumber = httpData.headers.get("totalcount");
                    notifyResponse(callback, response);
                }
            }

            @Override
            public void exception(ErrorInfo e) {
                notifyErrorInfo(callback,e);
            }
        };

        String permis = MarketPermission.getInstance().getPermission(symbol);
        if(TextUtils.isEmpty(permis)){
            notifyError(callback, 9999, "No Permission");
            return;
        }

        // Param carries the caller's paging string unchanged. permis is sent as a header and,
        // through getMarket, picks the market key for get.
        String[][] headers = {
                {"Token", AppInfo.token},
                {"Symbol", symbol},
                {"Param",param},
                {"permis",permis}
        };

        get(MarketPermission.getInstance().getMarket(permis),"/cdrquotelist",headers,infoCallback, "v1");

    }
}
