package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Description:webview根目录 URL 获取Android assets目录的根目录绝对路径
 */
public class GetWebRootDirectoryAction implements IWebAction {
    /**
     * The "type" value that selects the project root.
     */
    final static private String PROJECT_TYPE = "project";

    /**
     * The "type" value that selects the device root.
     */
    final static private String DEVICE_TYPE = "device";

    @Override
    public void handleAction(WebView webview, String data) {

        try {
            JSONObject jsonObj = new JSONObject(data);
            String callbackKey = jsonObj.optString("callbackKey");
            JSONObject jsonObjParams = null;
            JSONObject params = new JSONObject();
            JSONObject jsonObjectResult = new JSONObject();
            jsonObjParams = jsonObj.optJSONObject("params");
            if (jsonObjParams != null) {
                String type = jsonObjParams.optString("type");
                if (PROJECT_TYPE.equals(type)) {

                } else if (DEVICE_TYPE.equals(type)) {

                }
                // 两种类型目前返回相同路径
            }
            // URLEncoder form-encodes the path, so ':' becomes %3A and each '/' becomes %2F; the
            // page must decode it before use.
            params.put("rootDirectory", URLEncoder.encode("file:///android_asset/web/", "UTF-8"));
            jsonObjectResult.put("errorCode", 0);
            jsonObjectResult.put("response", params);
            jsonObjectResult.put("callbackKey", callbackKey);
            // The reply is sent only with a non-empty callbackKey and a SimpleWebView.
            if (!TextUtils.isEmpty(callbackKey) && webview instanceof SimpleWebView)
                ((SimpleWebView) webview).eventCallback(jsonObjectResult.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "browser_getWebRootDirectory";
    }
}
