/*
 * Answers which of a list of fund and market pairs sent by the page are favourites, checking only
 * the optional-stock service's local cache. The results go back as a JSON array of booleans in the
 * same order as the input keys, wrapped in the errorCode/response/callbackKey reply.
 */
package com.obdatro.business.browser.action.optional;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.quotation_interface.IOptionalStock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc :查询列表中，哪些是自选
 */
public class QueryFavouriteAction implements IWebAction {
    @Override
    public void handleAction(WebView view, String data) {
        try {
            JSONObject resultObject = new JSONObject(data);
            String callbackKey = resultObject.optString("callbackKey");
            JSONObject jsonObject = resultObject.optJSONObject("params");
            // A payload without params makes this line throw, and the outer catch swallows it with
            // no reply.
            JSONArray key = jsonObject.optJSONArray("keys");
            JSONArray result = new JSONArray();
            if (key != null) {
                IOptionalStock stock = AutoServiceUtil.getServiceImpl(IOptionalStock.class);
                for (int i = 0; i < key.length(); i++) {
                    // getJSONObject throws on a non-object entry, which abandons the whole query
                    // with no reply rather than skipping that item.
                    JSONObject item = key.getJSONObject(i);
                    String fundCode = item.optString("fundCode");
                    String market = item.optString("market");
                    // When no service is registered nothing is appended, so the page gets an empty
                    // array instead of one flag per key; three keys yield [].
                    if (stock != null) {
                        boolean isFav = stock.isFavFromCache(fundCode, market);
                        result.put(isFav);
                    }
                }
                sendCallback(callbackKey, result, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendCallback(String key, JSONArray result, WebView view) throws JSONException {
        JSONObject success = new JSONObject();
        success.put("result", result);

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
        return "optional_queryFavourite";
    }
}
