/*
 * Fetches the current system announcement with function number 901911 from the system integration
 * address and hands its title and content to a SystemAnnouncementAction for the given activity. It
 * sends code 1 with "system_announcement_title" and "system_announcement_content", code 3 with the
 * server's error code and message, or code 2 with 404 when nothing comes back.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.Results;
import com.jalvirex.adf.invocation.http.DefaultHttpInvoke;
import com.jalvirex.android.app_engine.engine.TKActivity;
import com.jalvirex.android.jiuzhou_invest.actions.SystemAnnouncementAction;

/**
 * 获取系统公告
 * */

public class SystemAnnouncementRequest implements CallBack.SchedulerCallBack {

    /**
     * Held only to build the SystemAnnouncementAction for each outcome.
     */
    private TKActivity mActivity;
    //901911( 系统公告)
    private static final String FUNC_NO = "901911";

    public SystemAnnouncementRequest(TKActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void handler(MessageAction action) {
        DefaultHttpInvoke httpInvoke = new DefaultHttpInvoke();
        String url = ConfigStore.getConfigValue("system","URL_SYSTEM_INTEGRATION");
        // A new Parameter is built on every call, so repeated runs send only funcNo and never
        // carry values over.
        Parameter parameter = new Parameter();
        parameter.addParameter("funcNo",FUNC_NO);
        Results results = httpInvoke.invoke(url, parameter, 1);

        Bundle data = new Bundle();
        if (results != null) {
            int errorCode = results.errorCode();
            if (errorCode == 0) {
                // Both fields come from the row the result is positioned on when returned; later
                // rows, if any, are not read.
                String content = results.getString("content");
                data.putString("system_announcement_title", results.getString("title"));
                data.putString("system_announcement_content", content);
                action.transferAction(1, data, new SystemAnnouncementAction(mActivity));
            } else {
                data.putInt("errorCode", errorCode);
                data.putString("errorInfo", results.errorMessage());
                action.transferAction(3, data, new SystemAnnouncementAction(mActivity));
            }
        } else {
            data.putInt("errorCode", 404);
            data.putString("errorInfo", "网络出错");
            action.transferAction(2, data, new SystemAnnouncementAction(mActivity));
        }
    }
}
