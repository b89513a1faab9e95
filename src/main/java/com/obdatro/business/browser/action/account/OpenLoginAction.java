/*
 * Starts one of three login flows, chosen by params.loginType, through the IAccount service. It
 * passes an intent that always carries the raw bridge message and, when a url is given, the url
 * and title as callback extras. A missing "params" object or malformed JSON is swallowed and
 * nothing happens.
 */
package com.obdatro.business.browser.action.account;

import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.utils.StringUtils;

import org.json.JSONObject;

public class OpenLoginAction implements IWebAction {

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject params = json.optJSONObject("params");
            int loginType = params.optInt("loginType", 1);
            String target = params.optString("url", "");
            String title = params.optString("title", "");
            IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (iAccount != null) {
                Intent intent = new Intent();
                // With no url, neither callback extra is set, so the title is dropped even if
                // present.
                if (!StringUtils.isEmpty(target)) {
                    intent.putExtra("webview_url_callback", target);
                    intent.putExtra("webview_title_callback", title);
                }
                // The unparsed message string is forwarded whole, not just its params.
                intent.putExtra("webview_call_msg", data);
                // 1 or a missing key opens master login, 2 capital, 3 margin; other values build
                // the intent but open nothing.
                if (1 == loginType) {
                    iAccount.loginMaster(webView.getContext(), intent);
                } else if (2 == loginType) {
                    iAccount.loginCapital(webView.getContext(), intent);
                } else if (3 == loginType) {
                    iAccount.loginMargin(webView.getContext(), intent);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getName() {
        return "account_openLogin";
    }

}
