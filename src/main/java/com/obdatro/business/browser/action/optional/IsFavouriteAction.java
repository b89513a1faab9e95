/*
 * Tells the page whether a fund is in the user's favourites. Logged-out users are answered at once
 * from the optional-stock service's cache. Logged-in users are answered when the server lookup
 * calls back. Either way sendCallback wraps the flag as response.success, with errorCode 0 and the
 * page's callbackKey.
 */
package com.obdatro.business.browser.action.optional;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.quotation_interface.IOptionalStock;
import com.obdatro.imaster.utils.AccountInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc :查询基金是否在自选
 */
public class IsFavouriteAction implements IWebAction {
    @Override
    public void handleAction(WebView view, String data) {
        try {
            JSONObject resultObject = new JSONObject(data);
            String callbackKey = resultObject.optString("callbackKey");
            JSONObject jsonObject = resultObject.optJSONObject("params");
            if (jsonObject != null) {
                String fundCode = jsonObject.optString("fundCode");
                String market = jsonObject.optString("market");
                IOptionalStock iOptionalStock = AutoServiceUtil.getServiceImpl(IOptionalStock.class);
                boolean isLogin = AccountInfoUtil.isMasterlLogin(view.getContext());
                // With no registered service, the page receives no reply.
                if (iOptionalStock != null) {
                    // The cache answer is sent before handleAction returns; the server answer is
                    // sent only when its callback fires.
                    if (!isLogin) {//未 登录
                        boolean isFav = iOptionalStock.isFavFromCache(fundCode, market);
                        sendCallback(callbackKey, isFav, view);
                    } else {
                        iOptionalStock.isFavFromServer(fundCode, market, new IOptionalStock.ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                try {
                                    // Only the exact string "true" means favourite; null, "false"
                                    // or any other text gives false.
                                    sendCallback(callbackKey, "true".equals(result), view);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is sent under the key success. Nothing is sent without a non-empty key and a
     * SimpleWebView.
     */
    private void sendCallback(String key, boolean isFav, WebView view) throws JSONException {
        JSONObject success = new JSONObject();
        success.put("success", isFav);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("errorCode", 0);
        jsonObject.put("response", success);
        jsonObject.put("callbackKey", key);
        if (!TextUtils.isEmpty(key)) {
            if (view instanceof SimpleWebView) {
                ((SimpleWebView) view).eventCallback(jsonObject.toString());
            }
        }
    }

    @Override
    public String getName() {
        return "optional_isFavourite";
    }
}
