/*
 * Binds the bridge name "quotation_getStockInfo" and holds StockInfoParser. The parser turns a
 * JSON reply into either a results array or an error code and message, which callers read through
 * IParser's getters once parse has run.
 */
package com.obdatro.business.browser.action.quotation;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStockInfoAction implements IWebAction {
    @Override
    public void handleAction(WebView webView, String html) {
    }

    @Override
    public String getName() {
        return "quotation_getStockInfo";
    }

    /**
     * parse is the only writer of code, msg and res, so the getters reflect the last parse call.
     * Before any call they hold 0, null and null.
     */
    static class StockInfoParser implements IParser {
        String msg;
        int code;
        JSONArray res;

        @Override
        public void parse(String data) {
            // The literal text "null" is treated like empty input. In that case parse changes
            // nothing and every field keeps its previous value.
            if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
                try {
                    JSONObject json = new JSONObject(data);

                    int errorNo = json.optInt("errorNo");
                    // optInt gives 0 when errorNo is absent, so a reply without it counts as
                    // success. res then takes "results", which is null if that key is missing too.
                    if (errorNo == 0) {
                        res = json.optJSONArray("results");
                    } else {
                        code = json.optInt("errorNo");
                        msg = json.optString("errorInfo");
                    }
                } catch (Exception e) {
                    // Any parse failure, such as text that is not a JSON object, is reported as
                    // code -1 with the exception message.
                    code = -1;
                    msg = e.getMessage();
                }
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }

        public JSONArray getResult() {
            return res;
        }
    }

    private JSONObject createErrorResponse(int errorCode, String errorMessage, String callbackKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorCode", 0);
            jsonObject.put("message", "");
            jsonObject.put("callbackKey", callbackKey);
            jsonObject.put("response", new JSONArray());
            return jsonObject;
        } catch (Exception e) {
        }
        return null;
    }
}
