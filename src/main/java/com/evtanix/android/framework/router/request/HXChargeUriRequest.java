/*
 * Builds frame requests tagged with the charge routing strategy, so
 * HXRouterHelper.isChargeStrategy returns true for them.
 */
package com.evtanix.android.framework.router.request;

import android.content.Context;

import com.evtanix.android.framework.router.HXRouterConstants;

public class HXChargeUriRequest extends HXFrameUriRequest {

    public HXChargeUriRequest(Context context) {
        super(context);
        // 指定路由策略
        putParam(HXRouterConstants.routerStrategyKey, HXRouterConstants.chargeStrategy);
    }

    /**
     * 构建控件
     *
     * @param createParamBy 创建控件传递参数的方式
     * @return {@link HXChargeUriRequest}
     */
    public HXChargeUriRequest setCreateParamBy(byte createParamBy) {
        // Stored as a boxed Byte under create_param_by and written into the query string when
        // navigation builds the URI; ctrl_id below is handled the same way as an Integer.
        putParam(HXRouterConstants.createParamBy, createParamBy);
        return this;
    }

    /**
     * 构建控件
     *
     * @param ctrlId 控件id
     * @return {@link HXChargeUriRequest}
     */
    public HXChargeUriRequest setCtrlId(int ctrlId) {
        putParam(HXRouterConstants.ctrlId, ctrlId);
        return this;
    }
}
