/*
 * Asks the WebView itself to open a dialog by calling its openBrowserWebDialog(String, String)
 * method through reflection, passing the URL and the full params JSON.
 */
package com.obdatro.business.browser.action.browser;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.browser.utils.ReflectionUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * @Description: H5打开Dialog界面
 */
public class OpenWebDialogAction implements IWebAction {

    /**
     * The method is looked up on the view on every call. If ReflectionUtils finds no such method,
     * nothing happens.
     */
    private String METHOD_NAME = "openBrowserWebDialog";

    @Override
    public void handleAction(WebView view, String message) {

        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject paramsObject = jsonObject.optJSONObject("params");
            if(paramsObject != null) {
                String url = paramsObject.optString("url");

                Method method = ReflectionUtils.getDeclaredMethod(view,METHOD_NAME, String.class, String.class);
                if(method != null){
                    // setAccessible allows a non-public method to be invoked. Invocation errors,
                    // like parse errors, are caught and printed.
                    method.setAccessible(true);
                    method.invoke(view,url,paramsObject.toString());
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public String getName() {
        return "browser_openWebDialog";
    }

}
