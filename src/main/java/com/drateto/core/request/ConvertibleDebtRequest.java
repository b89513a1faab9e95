/*
 * Requests the convertible bond quote for one symbol from /kzzquote and sends the
 * ConvertibleDebtParser result through notifyResponse. The market passed to get is derived from
 * the symbol's permission.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.ConvertibleDebtParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseInfoCallback;

public class ConvertibleDebtRequest extends Request{

    public void send(String symbol,IResponseInfoCallback callback){
        IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                // A new parser is created for each response.
                ConvertibleDebtParser parser = new ConvertibleDebtParser();

                notifyResponse(callback,parser.parse(httpData.data));
            }

            @Override
            public void exception(ErrorInfo e) {
                notifyErrorInfo(callback,e);
            }
        };

        // An empty permission ends the call with 9999 and no request. Otherwise the permission is
        // sent as a header and also chooses the market for get.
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

        get(MarketPermission.getInstance().getMarket(permis),"/kzzquote",headers,infoCallback, "v1");
    }
}
