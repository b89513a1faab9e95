/*
 * Looks up the UI manager service through Router and, from it, the current UI manager;
 * currentUiManager returns null when no service is registered.
 */
package com.evtanix.android.framework.ui.util;

import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.router.Router;

public final class Utils {

    public static IHXUiManagerService uiManagerService() {
        return Router.getService(IHXUiManagerService.class);
    }

    public static IHXUiManager currentUiManager() {
       // The service is looked up twice, once for the null check and once for the call.
       return uiManagerService() != null ?  uiManagerService().getCurUiManager() : null;
    }
}
