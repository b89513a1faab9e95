/*
 * Hands the "params" value of a page's JSON request to a setBrowserBottomBar(String) method on the
 * WebView, which is looked up and called by reflection.
 */
package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.browser.utils.ReflectionUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Description:设置网页浏览器底部栏
 **/
public class SetBottomBarAction implements IWebAction {
    //设置方法名
    private String METHOD_NAME = "setBrowserBottomBar";
    @Override
    public void handleAction(WebView view, String param) {
        //获取web页面参数
        try {
            JSONObject obj = new JSONObject(param);
            // optString turns an object value into its JSON text, so {"params":{"a":1}} passes
            // "{"a":1}"; a missing key gives "", and nothing is called.
            String paramObj = obj.optString("params");
            if (!TextUtils.isEmpty(paramObj)){
                // A null result means no matching method was found, and the request is dropped.
                Method method = ReflectionUtils.getDeclaredMethod(view, METHOD_NAME, String.class);
                if (method!=null){
                    method.setAccessible(true);
                    method.invoke(view,paramObj);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "browser_setBottomBar";
    }
}
