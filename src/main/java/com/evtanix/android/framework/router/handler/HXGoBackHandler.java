/*
 * Handles the back router URI by releasing the current UI manager, if there is one.
 */
package com.evtanix.android.framework.router.handler;

import android.text.TextUtils;

import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.router.HXRouterConstants;
import com.evtanix.android.framework.ui.util.Utils;
import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriHandler;
import com.evtanix.router.core.UriRequest;

public class HXGoBackHandler extends UriHandler {

    @Override
    public void handleInternal(UriRequest request, UriCallBack callBack) {
        // With no current UI manager nothing is released, yet the request still completes with
        // 200, so a back request never fails here.
        IHXUiManager uiManager = Utils.currentUiManager();
        if (uiManager != null) {
            uiManager.release();
        }
        callBack.onComplete(200);
    }

    @Override
    public boolean shouldHandle(UriRequest request) {
        return TextUtils.equals(HXRouterConstants.backRouterUri, request.schemeHost());
    }
}
