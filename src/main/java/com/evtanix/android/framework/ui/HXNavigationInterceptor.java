/*
 * Replaces the ui framework's own navigation by turning each HXIntent into a router request and
 * dispatching it, and turns a back press into a router back request. Both methods dispatch before
 * returning true, so every navigation and back call handed to this interceptor goes through the
 * router. The intent's target page, source page, param and flag bits are copied onto the request
 * before navigation() is called.
 */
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
        // Only the router_strategy value "unKnown", matched exactly by TextUtils.equals, selects
        // the unknown request carrying market id and switch type; a null param or any other value
        // falls through to a plain frame request.
        if (eqParam != null
                && TextUtils.equals("unKnown", eqParam.getString("router_strategy"))) {
            HXUnknownUriRequest hxUnknownUriRequest = HXRouterHelper.newUnknownRequest(uiManager.getHolderActivity());
            hxUnknownUriRequest.setMarketId(eqParam.getString("market_id"));
            hxUnknownUriRequest.setSwitchType(eqParam.getByte("switch_type"));
            hxFrameUriRequest = hxUnknownUriRequest;
        } else {
            hxFrameUriRequest = HXRouterHelper.newFrameRequest(uiManager.getHolderActivity());
        }
        hxFrameUriRequest.setFragmentId(hxIntent.getTargetPageId());
        // Page names are set only when non-empty, while the target and source page ids are always
        // set.
        if (!TextUtils.isEmpty(hxIntent.getTargetPageName())) {
            hxFrameUriRequest.setFragmentNode(hxIntent.getTargetPageName());
        }
        hxFrameUriRequest.setPathId(hxIntent.getPageId());
        if (!TextUtils.isEmpty(hxIntent.getPageName())) {
            hxFrameUriRequest.setPathNode(hxIntent.getPageName());
        }
        // The whole param is passed on as-is, including the router_strategy entry read above.
        hxFrameUriRequest.setEqParam(hxIntent.getParam());
        // each flag goes back into the query flag HXGotoFrameHandler turns into the same bit
        hxFrameUriRequest.setBackToLastTab(hxIntent.hasFlag(HXIntent.FLAG_BIT_24));
        hxFrameUriRequest.setFinishWhenBackToLastTab(hxIntent.hasFlag(HXIntent.FLAG_BIT_25));
        hxFrameUriRequest.setFinishSelf(hxIntent.hasFlag(HXIntent.FLAG_BIT_31));
        hxFrameUriRequest.setForceUseCurrentStack(hxIntent.hasFlag(HXIntent.FLAG_BIT_26));
        hxFrameUriRequest.setPushToStackDirectly(hxIntent.hasFlag(HXIntent.FLAG_BIT_28));
        hxFrameUriRequest.setRecreate(hxIntent.hasFlag(HXIntent.FLAG_BIT_30));

        hxFrameUriRequest.navigation();
        return true;
    }

    @Override
    public boolean shouldInterceptBack(HXUIManager uiManager) {

        // The back request is built from the holder activity and dispatched at once.
        HXRouterHelper.newBackRequest(uiManager.getHolderActivity()).navigation();

        return true;
    }

}
