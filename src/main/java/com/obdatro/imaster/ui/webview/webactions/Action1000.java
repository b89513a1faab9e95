/*
 * Handles a web page request to open a native screen: it looks up the given page in the app route
 * table. If a target is found, it builds a RouteBean carrying the tab, the login type and every
 * request field as text extras, and passes it to the router; otherwise it shows a toast.
 */
package com.obdatro.imaster.ui.webview.webactions;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.obdatro.imaster.beans.RouteBean;
import com.obdatro.imaster.ui.webview.WebCallAction;
import com.obdatro.imaster.utils.ActivityRouteUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 功能：原生跳转，通过路由表跳转到对应的原生页面
 * <p>
 * <p>
 * 使用场景：原生跳转
 * <p>
 * 参数：page            指定跳转的页面
 * loginType       是否需要进行登录验证
 * init_tab        客户端tab位置
 */

public class Action1000 implements WebCallAction {

    /**
     * 示例 :
     * {
     * "loginType":"0",//是否需要登录
     * "init_tab":"2",//客户端tab位置
     * "page":"jiuzhou_home_notice"//跳转目的地页面
     * }
     */
    @Override
    public void handleWebAction(WebView webView, JSONObject args) {
        // Stays -1 when loginType is missing or is not an integer, because parseInt then throws
        // and the exception is swallowed.
        int loginType = -1;
        try {
            String loginTypeStr = args.optString("loginType");
            loginType = Integer.parseInt(loginTypeStr);
        } catch (Exception e) {
        }

        String page = args.optString("page");
        // optInt coerces numeric strings, so "init_tab":"2" gives 2; a missing or non-numeric
        // value gives 0.
        int initTab = args.optInt("init_tab");
        RouteBean.RouteType routeType = RouteBean.RouteType.NATIVE;

        String url = ActivityRouteUtil.getInstance().getActivity(page);
        if (!TextUtils.isEmpty(url)) {
            // Every top-level field is copied as a string, including page, loginType and init_tab;
            // a nested object or array is stored as its JSON text.
            HashMap<String, String> out = new HashMap<>();
            Iterator<String> it = args.keys();
            while (it.hasNext()) {
                String key = it.next();
                out.put(key, args.optString(key));
            }
            RouteBean routeBean = new RouteBean.Builder().setPage(page)
                    .setTab(initTab)
                    .setAction(url)
                    .setLoginType(RouteBean.LoginType.valueOf(loginType))
                    .setRouteType(routeType)
                    .setExtras(out).build();
            ActivityRouteUtil.getInstance().open(webView.getContext(),routeBean);
        } else {
            Toast.makeText(webView.getContext(),"暂不支持此调用",Toast.LENGTH_LONG).show();
        }
    }
}
