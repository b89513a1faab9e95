package com.evtanix.android.framework.ui;

import android.text.TextUtils;

import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.framework.router.request.HXFrameUriRequest;
import com.evtanix.android.framework.router.request.HXUnknownUriRequest;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.INavigationInterceptor;
import com.evtanix.lib.uiframework.event.HXIntent;

public class HXNavigationInterceptor implements INavigationInterceptor {

    @Override
    public boolean shouldInterceptNavigation(HXUIManager uiManager, HXIntent hxIntent) {
        HXFrameUriRequest hxFrameUriRequest;
        EQParam eqParam = hxIntent.getParam();
        if (eqParam != null
                && TextUtils.equals("unKnown", eqParam.getString("router_strategy"))) {
            HXUnknownUriRequest hxUnknownUriRequest = HXRouterHelper.buildUnknownRequest(uiManager.getContext());
            hxUnknownUriRequest.setMarketId(eqParam.getString("market_id"));
            hxUnknownUriRequest.setSwitchType(eqParam.getByte("switch_type"));
            hxFrameUriRequest = hxUnknownUriRequest;
        } else {
            hxFrameUriRequest = HXRouterHelper.buildFrameRequest(uiManager.getContext());
        }
        hxFrameUriRequest.setTargetId(hxIntent.getTargetId());
        if (!TextUtils.isEmpty(hxIntent.getAction())) {
            hxFrameUriRequest.setAction(hxIntent.getAction());
        }
        hxFrameUriRequest.setFrameId(hxIntent.getFrameId());
        if (!TextUtils.isEmpty(hxIntent.getTitle())) {
            hxFrameUriRequest.setTitle(hxIntent.getTitle());
        }
        hxFrameUriRequest.setEqParam(hxIntent.getParam());
        hxFrameUriRequest.setSendInRight(hxIntent.hasFlag(16777216));
        hxFrameUriRequest.setSendOutRight(hxIntent.hasFlag(33554432));
        hxFrameUriRequest.setSendInLeft(hxIntent.hasFlag(Integer.MIN_VALUE));
        hxFrameUriRequest.setSendOutLeft(hxIntent.hasFlag(67108864));
        hxFrameUriRequest.setBackInLeft(hxIntent.hasFlag(268435456));
        hxFrameUriRequest.setBackOutRight(hxIntent.hasFlag(1073741824));

        hxFrameUriRequest.navigation();
        return true;
    }

    @Override
    public boolean shouldInterceptBack(HXUIManager uiManager) {

        HXRouterHelper.buildBackRequest(uiManager.getContext()).navigation();

        return true;
    }

}
