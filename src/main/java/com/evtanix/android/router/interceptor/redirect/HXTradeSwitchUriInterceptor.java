/*
 * Intercepts router requests whose path key is trade_switch and opens a trading login instead of
 * passing the request on; any other path goes down the chain through callBack.onNext(). For a
 * matched path the chain is not continued. The login is started later on GlobalHandler against
 * whatever activity is on top at that moment.
 */
package com.evtanix.android.router.interceptor.redirect;

import android.content.Context;

import com.evtanix.android.router.interceptor.base.Utils;
import com.evtanix.component.wtauth.WtLoginWindowController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriInterceptor;
import com.evtanix.router.core.UriRequest;
import com.evtanix.sdksupport.bussiness.LoginBusiness;

public class HXTradeSwitchUriInterceptor implements UriInterceptor {
    public static final String TRADE_SWITCH_PATH = "trade_switch";
    public static final String TYPE_PARAM = "type";
    public static final String TYPE_VALUE_ONE = "1";

    @Override
    public void intercept(UriRequest request, UriCallBack callBack) {
        String routerPathKey = Utils.getUriPathKey(request.getUri());
        if (TRADE_SWITCH_PATH.equals(routerPathKey)) {
            // The type parameter is read here, outside the posted task, so the lambda only
            // captures the string.
            String typeValue = request.getUri().getQueryParameter(TYPE_PARAM);
            GlobalHandler.post(() -> {
                // Only the exact value "1" selects mode 2. Any other value, and a missing
                // parameter (null), selects mode 1.
                if (TYPE_VALUE_ONE.equals(typeValue)) {
                    startLogin(ActivityUtils.getTopActivity(), 2);
                } else {
                    startLogin(ActivityUtils.getTopActivity(), 1);
                }
            });
        } else {
            callBack.onNext();
        }
    }

    /**
     * Prefers the login interaction registered on LoginBusiness. When none is registered, it falls
     * back to showing the login dialog directly with the same mode.
     */
    public final void startLogin(Context context, int loginOnly) {
        if (LoginBusiness.INSTANCE.getHqLoginInteract() != null) {
            LoginBusiness.INSTANCE.getHqLoginInteract().wtLogin(context, loginOnly, null);
        } else {
            WtLoginWindowController.INSTANCE.showLoginDialog(context, loginOnly, null);
        }
    }
}
