/*
 * Answers "trade_positions". It takes a list of field names from params.types, looks each one up
 * in the Bundle returned by INormalTrade.getTradePosition(), and sends a JSON reply to the page
 * through SimpleWebView.eventCallback. The reply holds errorCode 0, the collected values and the
 * callbackKey. Names it does not know are skipped, and a request missing params or types gets no
 * reply at all.
 */
package com.obdatro.business.browser.action.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.business.trade.trade_interface.INormalTrade;
import com.obdatro.imaster.autoservice.AutoServiceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class PositionsAction implements IWebAction {
    @Override
    public void handleAction(WebView webView, String html) {
        try {
            JSONObject json = new JSONObject(html);
            // An absent callbackKey reads as "", which later stops the reply from being sent.
            String callbackKey = json.optString("callbackKey");
            JSONObject params = json.optJSONObject("params");
            if (params == null) {
                return;
            }
            JSONArray types = params.optJSONArray("types");
            if (types == null) {
                return;
            }

            // The reply is built with Gson's JsonObject, while the request is read with org.json.
            JsonObject responseObj = new JsonObject();

            INormalTrade iNormalTrade = AutoServiceUtil.getServiceImpl(INormalTrade.class);
            if (iNormalTrade != null) {
                // The Bundle is fetched again after this null check. When the service or the
                // Bundle is missing, the response stays an empty object, but the reply is still
                // sent with errorCode 0.
                if (iNormalTrade.getTradePosition() != null) {
                    Bundle bundle = iNormalTrade.getTradePosition();
                    // Example: types ["profit_loss_today","foo"] gives {"profit_loss_today": value
                    // of todayYK}, and "foo" is ignored. A repeated name overwrites the same
                    // property. A key absent from the Bundle yields null, which Gson stores as
                    // JSON null.
                    for (int i = 0; i < types.length(); i++) {
                        String type = types.getString(i);
                        if ("profit_loss_today".equals(type)) {//当日盈亏
                            responseObj.addProperty(type, bundle.getString("todayYK"));
                        } else if ("market_value_today".equals(type)) {//当日市值
                            responseObj.addProperty(type, bundle.getString("totalMarket"));
                        } else if ("available_capital_today".equals(type)) {//当日可用资金
                            responseObj.addProperty(type, bundle.getString("availableMoney"));
                        } else if ("profit_loss_total".equals(type)) {//累计盈亏
                            responseObj.addProperty(type, bundle.getString("totalYK"));
                        } else if ("asset_value_total".equals(type)) {//总资产
                            responseObj.addProperty(type, bundle.getString("totalAsset"));
                        }
                    }
                }
            }
            JsonObject resultObj = new JsonObject();
            resultObj.addProperty("errorCode", 0);
            resultObj.add("response", responseObj);
            resultObj.addProperty("callbackKey", callbackKey);
            // The result is only delivered when there is a callbackKey and the view is a
            // SimpleWebView. Otherwise it is built and then dropped.
            if (!TextUtils.isEmpty(callbackKey) && webView instanceof SimpleWebView) {
                ((SimpleWebView) webView).eventCallback(resultObj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "trade_positions";
    }
}
