/*
 * Closes the app through an injected IHXExitApp when a request's scheme and host equal the exit
 * router URI.
 */
package com.evtanix.android.framework.router.handler;

import android.text.TextUtils;

import com.evtanix.android.framework.provider.ui.IHXExitApp;
import com.evtanix.android.framework.router.HXRouterConstants;
import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriHandler;
import com.evtanix.router.core.UriRequest;

public class HXExitAppHandler extends UriHandler {

    /**
     * This stays null until setExitApp is called. With no instance set, nothing exits, but the
     * request still completes with 200.
     */
    public IHXExitApp exitApp;

    @Override
    public boolean shouldHandle(UriRequest request) {
        return TextUtils.equals(HXRouterConstants.exitRouterUri, request.schemeHost());
    }

    @Override
    public void handleInternal(UriRequest request, UriCallBack callBack) {
        if (exitApp != null) {
            exitApp.exitApp();
        }
        callBack.onComplete(200);
    }

    public void setExitApp(IHXExitApp exitApp) {
        this.exitApp = exitApp;
    }
}
