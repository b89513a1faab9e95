/*
 * Requests the convertible bond quote list from /kzzquotelist after two checks: the param must be
 * non-empty, and MarketPermission.containsShSzPermission must be true. The parsed
 * ConvertibleDebtListResponse goes straight to the callback. SortColumn groups the int column
 * codes that callers can refer to.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.ConvertibleDebtListParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.ConvertibleDebtListResponse;
import com.drateto.core.response.IResponseInfoCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConvertibleDebtListRequest extends Request {

    /**
     * 可转债报价列表
     */
    public void send(String param, final IResponseInfoCallback<ConvertibleDebtListResponse> callback){
        // Both checks end the call without a request: -4 for an empty param, 9999 without
        // permission.
        if(TextUtils.isEmpty(param)){
            notifyError(callback, -4, "参数有误");
            return;
        }

        if(!MarketPermission.getInstance().containsShSzPermission()){
            notifyError(callback, 9999, "No Permission");
            return;
        }

        IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                // The result goes to callback directly rather than through notifyResponse, so
                // callback must not be null.
                ConvertibleDebtListResponse response = ConvertibleDebtListParser.parse(httpData.data);
                callback.callback(response);
            }

            @Override
            public void exception(ErrorInfo e) {
                notifyErrorInfo(callback, e);
            }
        };

        // The caller's param string is sent unchanged as the Param header, with the fixed pb key
        // and version v1.
        String[][] header = {
                {"Token", AppInfo.token},
                {"Param", param}
        };

        get("pb", "/kzzquotelist", header, infoCallback, "v1");
    }


    /**
     * Source retention only, so these constants are kept for compile-time use and nothing of the
     * annotation survives at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortColumn {
        int KZZ_CHANGE_RATE = 4;
        int ZG_CHANGE_RATE = 11;
        int CONVERSION_PREMIUM_RATE = 14;
    }
}
