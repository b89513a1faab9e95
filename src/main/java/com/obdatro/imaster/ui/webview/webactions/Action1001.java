/*
 * Serves a web page encryption request. For funcno 1 it runs each string of the input array
 * through RSAUtils.rsaEncrypt and stores the results as "res" in the request object. It then sends
 * that whole object back by calling the named JavaScript function in the WebView.
 */
package com.obdatro.imaster.ui.webview.webactions;

import android.webkit.WebView;

import com.obdatro.imaster.ui.webview.WebCallAction;
import com.obdatro.imaster.utils.RSAUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * 功能：加密
 * <p>
 * <p>
 * 使用场景：用于需要加密的字段
 * <p>
 * 参数：funcno 功能 1 加密
 * callback 回调
 * input 密码列表
 */
public class Action1001 implements WebCallAction {

    private static final Pattern CALLBACK_NAME =
            Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    /**
     * 示例 ：
     * {
     * "funcno":"1",
     * "input":[
     * ],
     * "callback":"callbackName"
     * }
     */
    @Override
    public void handleWebAction(WebView webView, JSONObject args) {
        try {
            int funcno = args.optInt("funcno");
            String callback = args.optString("callback");
            if (funcno == 1) {
                JSONArray inputs = args.optJSONArray("input");
                JSONArray result = new JSONArray();
                if (inputs != null && inputs.length() > 0) {
                    for (int i = 0; i < inputs.length(); i++) {
                        result.put(RSAUtils.rsaEncrypt(inputs.getString(i)));
                    }
                }
                // args is changed in place, so the reply echoes every request field plus res; with
                // no input or an empty one, res is an empty array.
                args.put("res", result);
            }
            // Only a dotted identifier such as app.onDone passes. A missing callback, or one
            // holding brackets, quotes or spaces, ends the call here with nothing sent back.
            if (callback == null || !CALLBACK_NAME.matcher(callback).matches()) {
                return;
            }
            webView.loadUrl("javascript:" + callback + "(" + args.toString() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
