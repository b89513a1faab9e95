/*
 * Fetches the detail URL of one roadshow. send rejects an empty symbol, then GETs
 * /getRoadshowDetailUrl with the token and the symbol as given. RoadShowParser.parseRoadShowDetail
 * parses the body, and the inherited notify helpers report success or failure.
 */
package com.drateto.core.request.roadshow;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.roadshow.RoadShowParser;
import com.drateto.core.request.Request;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.roadshow.RoadShowDetailResponse;

/**
 * 路演详细信息请求
 */
public class RoadShowDetailRequest extends Request {

    public void send(String symbol, final IResponseInfoCallback<RoadShowDetailResponse> callback){
        // A null or empty symbol fails at once with code -4, and no request is made.
        if(TextUtils.isEmpty(symbol)){
            notifyError(callback, -4, "\u53c2\u6570\u6709\u8bef");
            return;
        }

        final IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData data) {
                notifyResponse(callback, RoadShowParser.parseRoadShowDetail(data.data));
            }

            @Override
            public void exception(ErrorInfo info) {
                notifyErrorInfo(callback, info);
            }
        };

        get("kfpt", "/getRoadshowDetailUrl",
                new String[][]{{"Token", AppInfo.token}, {"Symbol", symbol}}, infoCallback, "v1");
    }
}
