/*
 * Forwards the result of a key request to a PassKeyCallback. The whole success Bundle goes to
 * onRecKey. Failures become onRecKeyFail with code 0 for server errors, 1 for network errors and 2
 * for internal errors.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import android.content.Context;
import android.os.Bundle;

import com.jalvirex.adf.invocation.http.ResponseAction;

public class PassKeyAction extends ResponseAction {

    /**
     * May be null, in which case each handler ignores the response.
     */
    private PassKeyCallback activity;

    public PassKeyAction(PassKeyCallback activity) {
        this.activity = activity;
    }

    @Override
    protected void onOK(Context context, Bundle data) {
        if (activity != null){
            activity.onRecKey(data);
        }
    }

    // 服务器异常
    @Override
    protected void onServerError(Context context, Bundle errorInfo) {
        if (activity != null){
            activity.onRecKeyFail(0);
        }
    }

    // 网络异常
    @Override
    protected void onNetError(Context context, Bundle errorInfo) {
        if (activity != null){
            activity.onRecKeyFail(1);
        }
    }

    // 应用内部发生异常
    @Override
    protected void onInternalError(Context context, Bundle errorInfo) {
        if (activity != null){
            activity.onRecKeyFail(2);
        }
    }
}
