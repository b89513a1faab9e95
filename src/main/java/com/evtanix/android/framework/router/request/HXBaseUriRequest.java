package com.evtanix.android.framework.router.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evtanix.android.framework.router.HXRouterConstants;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.router.common.RouterUriRequest;

/**
 * Base request. An EQParam travels as a field under eqParamExtra, which is where the frame handler
 * and the activity interceptor read it.
 */
public class HXBaseUriRequest extends RouterUriRequest {

    public HXBaseUriRequest(Context context, String url) {
        super(context, url);
    }

    /**
     * 添加参数
     *
     * @param eqParam {@link EQParam}
     * @return {@link HXBaseUriRequest}
     */
    public HXBaseUriRequest setEqParam(EQParam eqParam) {
        this.putField(HXRouterConstants.eqParamExtra, eqParam);
        return this;
    }

    /**
     * 解析uri地址，若为空，则返回Uri.EMPTY
     *
     * @param uriString uri字符串
     * @return 解析结果
     */
    public Uri parseUriSafely(String uriString) {
        // Null or "" gives Uri.EMPTY instead of a parse result.
        return TextUtils.isEmpty(uriString) ? Uri.EMPTY : Uri.parse(uriString);
    }

    /**
     * with-form of setEqParam, for chained goto calls.
     */
    public HXBaseUriRequest withParam(EQParam eqParam) {
        return setEqParam(eqParam);
    }
}
