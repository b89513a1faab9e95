/*
 * Shows a toast for the outcome of a feedback submission: a success message on OK, and a failure
 * message for each error kind.
 */
package com.jalvirex.android.jiuzhou_invest.actions;

import android.content.Context;
import android.os.Bundle;

import com.jalvirex.adf.invocation.http.ResponseAction;
import com.jalvirex.aqf.utils.ToastUtils;

public class FeedbackAction extends ResponseAction {
    @Override
    protected void onOK(Context context, Bundle data) {
        ToastUtils.Toast(context,"您的意见提交成功！");
    }

    @Override
    protected void onServerError(Context context, Bundle errorInfo) {
        ToastUtils.Toast(context,"服务器异常！您的意见无法提交！");
    }

    @Override
    protected void onNetError(Context context, Bundle errorInfo) {
        // Network failures get their own wording.
        ToastUtils.Toast(context,"网络连接异常！您的意见无法提交！");
    }

    @Override
    protected void onInternalError(Context context, Bundle errorInfo) {
        // Internal errors reuse the server-error wording.
        ToastUtils.Toast(context,"服务器异常！您的意见无法提交！");
    }
}
