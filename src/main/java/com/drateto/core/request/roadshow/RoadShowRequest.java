/*
 * Fetches a roadshow list. send normalises the optional stock code and requires param, then GETs
 * /getRoadshow with token, symbol and param. RoadShowParser.parseRoadShow parses the body, and the
 * inherited notify helpers report the result or the error.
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
import com.drateto.core.response.roadshow.RoadShowResponse;
import com.drateto.core.util.CommonUtils;

/**
 * 路演列表请求
 */
public class RoadShowRequest extends Request {

    /**
     * 请求路演列表
     *
     * @param code 股票代码，可为空
     * @param param 请求参数，不能为空
     * @param callback
     */
    public void send(String code, String param, final IResponseInfoCallback<RoadShowResponse> callback){
        // Null becomes empty, so the Symbol parameter is never null.
        if(code == null){
            code = "";
        }

        // param is required: null or empty fails with code -4 before any request.
        if(TextUtils.isEmpty(param)){
            notifyError(callback, -4, "\u53c2\u6570\u6709\u8bef");
            return;
        }

        // The Symbol sent is empty when code is empty and CommonUtils.encodeKeyword(code)
        // otherwise, while param is passed unencoded.
        final IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData data) {
                notifyResponse(callback, RoadShowParser.parseRoadShow(data.data));
            }

            @Override
            public void exception(ErrorInfo info) {
                notifyErrorInfo(callback, info);
            }
        };

        get("kfpt", "/getRoadshow",
                new String[][]{{"Token", AppInfo.token}, {"Symbol", TextUtils.isEmpty(code) ? code : CommonUtils.encodeKeyword(code)}, {"Param", param}}, infoCallback, "v1");
    }
}
