/*
 * Answers a web page's request for account fields. It parses the message, walks the requested
 * "keys" array and, for each key it recognises, copies a value from login state, preferences or
 * the key-value store into a Gson object. Unrecognised keys are skipped, so the response holds
 * only keys the code knows. The collected object is wrapped with errorCode 0 and the caller's
 * callbackKey and sent back through SimpleWebView.eventCallback. Any parse or lookup exception is
 * printed and no reply is sent.
 */
package com.obdatro.business.browser.action.browser;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obdatro.basics.storage.Storage;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.basics.network.NetworkApplication;
import com.obdatro.imaster.beans.account.AccountInfo;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:获取用户账户信息
 */
public class GetAccountInfoAction implements IWebAction {

    @Override
    public void handleAction(WebView webview, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            String callbackKey = jsonObj.optString("callbackKey");
            JSONObject jsonObjParams = jsonObj.optJSONObject("params");
            // If "params" is absent, optJSONObject returns null and this call throws; the outer
            // catch prints it and the page gets no callback.
            JSONArray jsonParams = jsonObjParams.optJSONArray("keys");
            JsonObject params = new JsonObject();
            // A missing "keys" array returns before building any reply, so the page never hears
            // back.
            if (jsonParams == null)
                return ;
            for (int i = 0; i < jsonParams.length(); i++) {
                String key = jsonParams.getString(i);

                // The customer id depends on the login mode: a credit-fund login sends the credit
                // info's customer code, otherwise the regular customer id is sent.
                if ("normal_customer_id".equals(key)) {
                    if (AccountInfoUtil.isCreditFundlLogin(webview.getContext())) {
                        params.addProperty(key, AccountInfoUtil.getCreditInfo().creditFundCustCode);
                    } else {
                        params.addProperty(key, AccountInfoUtil.getCustId());
                    }

                } else if ("normal_jsession_id".equals(key)) {
                    params.addProperty(key, AccountInfoUtil.getJsessionid());

                } else if ("normal_branch_no".equals(key)) {  //营业部代码
                    AccountInfo account = AccountInfoUtil.getAccountInfo();
                    if (account != null) {
                        HashMap<String, AccountInfo.StockInfo> mAccountMap = account.getStockInfo();
                        if (mAccountMap != null && mAccountMap.size() > 0) {
                            Set<String> keys = mAccountMap.keySet();
                            if (keys != null) {
                                Iterator<String> iterator = keys.iterator();
                                // Only the first entry returned by the key iterator is used; with
                                // more than one stock account, which entry comes first follows
                                // HashMap iteration order, not insertion order.
                                AccountInfo.StockInfo stockInfo = mAccountMap.get(iterator.next());

                                // The inner try keeps a failure here, such as a null StockInfo
                                // value in the map, from aborting the loop over the remaining
                                // keys.
                                try {
                                    params.addProperty(key, stockInfo.branch_no);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    }

                } else if ("normal_fund_account".equals(key)) {//资金账号
                    AccountInfo account = AccountInfoUtil.getAccountInfo();
                    if (account != null) {
                        HashMap<String, AccountInfo.StockInfo> mAccountMap = account.getStockInfo();
                        if (mAccountMap != null && mAccountMap.size() > 0) {
                            Set<String> keys = mAccountMap.keySet();
                            if (keys != null) {
                                Iterator<String> iterator = keys.iterator();
                                // This is the same first-entry lookup as for the branch number,
                                // reading fund_account instead.
                                AccountInfo.StockInfo stockInfo = mAccountMap.get(iterator.next());

                                try {
                                    params.addProperty(key, stockInfo.fund_account);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                } else if ("normal_capital_password".equals(key)) {
                    params.addProperty(key, PreferencesUtils.getString(webview.getContext(), "login_capital_password"));

                } else if ("normal_entrust_way".equals(key)) {
                    // The entrust way is the fixed constant "G", whatever the account.
                    params.addProperty(key, "G");

                } else if ("mobilephone".equals(key)) {
                    params.addProperty(key, PreferencesUtils.getString(webview.getContext(), "login_mobilephone", ""));

                } else if ("true_name".equals(key)) {
                    params.addProperty(key, AccountInfoUtil.getTrueName(webview.getContext()));

                } else if ("normal_user_id".equals(key)) {
                    String userId = AccountInfoUtil.getCuserId();
                    // A stored user id of "-1" is reported to the page as an empty string.
                    if ("-1".equals(userId)) {
                        userId = "";
                    }
                    params.addProperty(key, userId);

                } else if ("mac".equals(key)) {
                    String mac = Storage.kv().getStr("key_kv_mac_address");
                    // The cached MAC in the key-value store is preferred; NetUtils is asked only
                    // when the cache is null or empty.
                    if (TextUtils.isEmpty(mac)) {
                        mac = NetUtils.getMacAddress(webview.getContext());
                    }
                    params.addProperty(key, mac);

                }  else if ("conditionOrder_password".equals(key)) {//条件单交易密码
                    // This reads "test_pwd_temp" straight from the shared preferences file named
                    // by PreferencesUtils.PREFERENCE_NAME, with an empty string as the default.
                    params.addProperty(key, webview.getContext().getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).getString("test_pwd_temp", ""));
                } else if ("deviceToken".equals(key)) {
                    params.addProperty(key, PreferencesUtils.getString(webview.getContext(), "installationId", ""));
                } else if ("margin_trade_id".equals(key)) {
                    params.addProperty(key, Storage.kv().getStr("margin_trade_id"));
                } else if ("margin_trade_password".equals(key)) {
                    params.addProperty(key,  Storage.kv().getStr("margin_trade_password"));
                } else if ("margin_trade_jsession_id".equals(key)) {
                    params.addProperty(key, Storage.kv().getStr("margin_trade_jsession_id"));
                } else if ("mtpwd".equals(key)) {
                    params.addProperty(key, Storage.kv().getStr("margin_trade_creditPassword"));
                } else if ("token".equals(key)) {
                    // The token lookup uses the application context rather than the WebView's
                    // context.
                    params.addProperty(key, PreferencesUtils.getString(NetworkApplication.getApp(), "login_token", ""));
                }
            }

            JsonObject callbackJson = new JsonObject();
            callbackJson.addProperty("errorCode", 0);
            callbackJson.add("response", params);
            callbackJson.addProperty("callbackKey", callbackKey);
            // The reply goes out only when the page supplied a callbackKey and the view is a
            // SimpleWebView; otherwise the collected values are discarded.
            if (!TextUtils.isEmpty(callbackKey) && webview instanceof SimpleWebView)
                ((SimpleWebView) webview).eventCallback(callbackJson.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        // Action name this handler reports through IWebAction.getName.
        return "browser_getAccountInfo";
    }
}
