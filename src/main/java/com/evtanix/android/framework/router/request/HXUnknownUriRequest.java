/*
 * Builds frame requests tagged with the unknown routing strategy and carries a switch type and a
 * market id as query parameters.
 */
package com.evtanix.android.framework.router.request;

import android.content.Context;

import com.evtanix.android.framework.router.HXRouterConstants;

/**
 * 未知请求
 */
public class HXUnknownUriRequest extends HXFrameUriRequest {

    public HXUnknownUriRequest(Context context) {
        super(context);
        // Sets router_strategy to "unKnown", the value HXRouterHelper.isUnknownStrategy compares
        // against.
        putParam(HXRouterConstants.routerStrategyKey, HXRouterConstants.unknownStrategy);
    }

    /**
     * 数据源类型
     *
     * @param switchType 数据源类型
     * @return {@link HXUnknownUriRequest}
     */
    public HXUnknownUriRequest setSwitchType(byte switchType) {
        putParam(HXRouterConstants.switchType, switchType);
        return this;
    }

    /**
     * 市场id
     *
     * @param marketId 市场id
     * @return {@link HXUnknownUriRequest}
     */
    public HXUnknownUriRequest setMarketId(String marketId) {
        // putParam skips a null market id, which leaves any earlier value in place.
        putParam(HXRouterConstants.marketId, marketId);
        return this;
    }

    /**
     * The with-forms only delegate to the setters, for chained calls.
     */
    public HXUnknownUriRequest withSwitchType(byte switchType) {
        return setSwitchType(switchType);
    }

    public HXUnknownUriRequest withMarketId(String marketId) {
        return setMarketId(marketId);
    }
}
