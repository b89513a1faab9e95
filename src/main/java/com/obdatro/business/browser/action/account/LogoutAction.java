/*
 * Logs the user out of one of three account kinds chosen by params.logoutType, through the
 * IAccount service, passing no extra intent.
 */
package com.obdatro.business.browser.action.account;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;

import org.json.JSONObject;

public class LogoutAction implements IWebAction {

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String data) {
        try {
            JSONObject json = new JSONObject(data);
            // If "params" is absent this is null and the next line throws; the exception is
            // swallowed, so nothing happens.
            JSONObject params = json.optJSONObject("params");
            int logoutType = params.optInt("logoutType", 1);
            IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (iAccount != null) {
                // 1 (also the default when the key is missing) logs out master, 2 capital, 3
                // margin; any other value does nothing. Example: {"params":{"logoutType":2}} calls
                // logoutCapital.
                if (1 == logoutType) {
                    iAccount.logoutMaster(webView.getContext(), null);
                } else if (2 == logoutType) {
                    iAccount.logoutCapital(webView.getContext(), null);
                } else if (3 == logoutType) {
                    iAccount.logoutMargin(webView.getContext(), null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getName() {
        return "account_logout";
    }

}
