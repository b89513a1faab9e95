/*
 * Reports the system status bar height to the page in dp. It looks up the platform dimen
 * "status_bar_height" by name, reads its pixel size, converts it with ScreenUtils.pxToDp, and
 * calls back with errorCode 0 and the callbackKey. Nothing is computed when callbackKey is empty.
 */
package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.utils.ScreenUtils;

import org.json.JSONObject;

/**
 * Description: 获取状态栏高度
 */
public class GetStatusBarHeightAction implements IWebAction {

    @Override
    public void handleAction(WebView webview, String data) {
        try{
            //参数1  {"callbackKey":val}  params 非必有 请注意
            JSONObject jsonObj = new JSONObject(data);
            String callbackKey = jsonObj.optString("callbackKey");
            JSONObject jsonObjParams = jsonObj.optJSONObject("params");
            if(!TextUtils.isEmpty(callbackKey)) {
                JsonObject params = new JsonObject();
                int statusBarHeight = 0;
                // getIdentifier returns 0 when no such resource exists; the height then stays 0
                // and the page receives the converted zero.
                int resourceId = webview.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                //根据资源ID获取响应的尺寸值
                if (resourceId > 0) {
                    statusBarHeight = webview.getContext().getResources().getDimensionPixelSize(resourceId);
                }
                // The pixel value is converted to dp before sending, so the page gets a
                // density-independent size.
                params.addProperty("status_bar_height", ScreenUtils.pxToDp(webview.getContext(),statusBarHeight));
                JsonObject result = new JsonObject();
                result.addProperty("errorCode", 0);
                result.add("response", params);
                result.addProperty("callbackKey", callbackKey);

                // Only a SimpleWebView can deliver the callback; for any other WebView the result
                // is dropped.
                if(!TextUtils.isEmpty(callbackKey) && webview instanceof SimpleWebView)
                    ((SimpleWebView) webview).eventCallback(result.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "browser_getStatusBarHeight";
    }
}
