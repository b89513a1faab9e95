/*
 * Opens the risk evaluation page for a web caller, first making sure a capital account is logged
 * in, and reports whether the page could be started.
 */
package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.web_interface.IWebPage;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 风险测评
 */

public class RiskEvaluationAction implements IWebAction {

    @Override
    public void handleAction(WebView webView, String s) {
        try {
            JSONObject paramsObj = new JSONObject(s);
            String callbackKey = paramsObj.optString("callbackKey");

            JsonObject response = new JsonObject();
            response.addProperty("callbackKey", callbackKey);

            //尚未资金账户登录时，先进行资金账户登录
            if (!AccountInfoUtil.isCapitalLogin(webView.getContext())) {
                // This is reached only when no capital login is active. If an IAccount service
                // exists, the capital login starts and the call returns without opening the page
                // or answering the callback. With no IAccount, the code falls through and opens
                // the page anyway.
                IAccount userLogic = AutoServiceUtil.getServiceImpl(IAccount.class);
                if (userLogic != null) {
                    userLogic.loginCapital(webView.getContext(), null);
                    return;
                }
            }

            // errorCode is 0 when IWebPage is found and the page at NetUtils.getBaseUrl() plus
            // "cuser/riskevaluation?from=0" is started, and 1 otherwise. For example, a found
            // service answers {callbackKey, errorCode 0}.
            IWebPage webPage = AutoServiceUtil.getServiceImpl(IWebPage.class);
            if (webPage != null) {
                response.addProperty("errorCode", 0);
                webPage.start(webView.getContext(), NetUtils.getBaseUrl() + "cuser/riskevaluation?from=0", "风险测评");
            } else {
                response.addProperty("errorCode", 1);
            }

            // The reply goes out only for a non-empty callbackKey and a SimpleWebView. Errors of
            // either kind are printed and nothing is sent.
            if (!TextUtils.isEmpty(callbackKey)) {
                if (webView instanceof SimpleWebView) {
                    ((SimpleWebView) webView).eventCallback(response.toString());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "browser_riskEvaluation";
    }

}
