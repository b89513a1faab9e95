/*
 * Loads the body of one news item from the configured INFO_URL address and passes it to a
 * NewsDetailAction built for the detail activity. The caller's Parameter is sent unchanged and
 * handler blocks on the HTTP call. It then sends code 1 with the text under "newscontent", code 3
 * with the server's error code and message, or code 2 with 404 when no result is returned.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.Results;
import com.jalvirex.adf.invocation.http.DefaultHttpInvoke;
import com.jalvirex.android.jiuzhou_invest.actions.NewsDetailAction;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.NewsDetailsActivity;

/**
 * 新闻详情请求
 * */

public class NewsDetailRequest implements CallBack.SchedulerCallBack {

    private Parameter mParameter;
    /**
     * Kept only so each outcome can build a NewsDetailAction bound to this screen.
     */
    private NewsDetailsActivity context;

    public NewsDetailRequest(NewsDetailsActivity context, Parameter parameter) {
        this.mParameter = parameter;
        this.context = context;
    }

    @Override
    public void handler(MessageAction action) {
        DefaultHttpInvoke httpInvoke = new DefaultHttpInvoke();
        String url = ConfigManager.getInstance().getAddressConfigValue("INFO_URL");
        Results results = httpInvoke.invoke(url, mParameter, 1);

        Bundle data = new Bundle();
        if (results != null) {
            int errorCode = results.errorCode();
            if (errorCode == 0) {
                // Each successful next() overwrites content, so the last row reached is what gets
                // sent; the value read before the loop survives only when next() returns false at
                // once.
                String content = results.getString("content");
                while (results.next()) {
                    content = results.getString("content");
                }
                data.putString("newscontent", content);
                action.transferAction(1, data, new NewsDetailAction(context));
            } else {
                data.putInt("errorCode", errorCode);
                data.putString("errorInfo", results.errorMessage());
                action.transferAction(3, data, new NewsDetailAction(context));
            }
        } else {
            data.putInt("errorCode", 404);
            data.putString("errorInfo", "网络出错");
            action.transferAction(2, data, new NewsDetailAction(context));
        }
    }

}
