/*
 * Submits user feedback to the system integration address and reports the outcome through a
 * FeedbackAction. handler adds the function number to the caller's Parameter and makes a blocking
 * HTTP call. It then sends transfer code 1 with an empty Bundle on success, code 3 with the
 * server's error code and message, or code 2 with 404 and a network-error message when no result
 * comes back.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.Results;
import com.jalvirex.adf.invocation.http.DefaultHttpInvoke;
import com.jalvirex.android.jiuzhou_invest.actions.FeedbackAction;

public class FeedbackRequest implements CallBack.SchedulerCallBack {

    private Parameter mParameter;
    //901942反馈意见
    private static final String FUNC_NO = "901942";

    public FeedbackRequest(Parameter parameter) {
        this.mParameter = parameter;
    }

    @Override
    public void handler(MessageAction action) {
        DefaultHttpInvoke httpInvoke = new DefaultHttpInvoke();
        String url = ConfigStore.getConfigValue("system","URL_SYSTEM_INTEGRATION");
        // The function number is written into the Parameter passed to the constructor, so the
        // caller's object still carries it afterwards.
        mParameter.addParameter("funcNo", FUNC_NO);
        Results results = httpInvoke.invoke(url, mParameter, 1);

        Bundle data = new Bundle();
        if (results != null) {
            int errorCode = results.errorCode();
            if (errorCode == 0) {
                action.transferAction(1, data, new FeedbackAction());
            } else {
                data.putInt("errorCode", errorCode);
                data.putString("errorInfo", results.errorMessage());
                action.transferAction(3, data, new FeedbackAction());
            }
        } else {
            data.putInt("errorCode", 404);
            data.putString("errorInfo", "网络出错");
            action.transferAction(2, data, new FeedbackAction());
        }
    }
}
