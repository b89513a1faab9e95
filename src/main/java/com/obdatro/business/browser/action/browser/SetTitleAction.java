/*
 * Sets a title by reading "params.title" from the page request and passing it to the view's
 * setBrowserTitle(String), found and invoked through reflection.
 */
package com.obdatro.business.browser.action.browser;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.browser.utils.ReflectionUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Description:设置网页浏览器内部标题栏标题
 **/
public class SetTitleAction implements IWebAction {
    //设置方法名
    private String METHOD_NAME = "setBrowserTitle";
    @Override
    public void handleAction(WebView view, String param) {
        //获取web页面参数
        try {
            JSONObject obj = new JSONObject(param);
            // Unlike the other bar actions, "params" must be a JSON object here; a string or
            // missing value gives null and the call is skipped.
            JSONObject paramObj = obj.optJSONObject("params");
            if (paramObj!=null){
                // A missing title defaults to "", and that empty title is still passed to the
                // method.
                String title = paramObj.optString("title");
                Method method = ReflectionUtils.getDeclaredMethod(view, METHOD_NAME, String.class);
                if (method!=null){
                    method.setAccessible(true);
                    method.invoke(view,title);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "browser_setTitle";
    }
}
