/*
 * Turns the result code of a finished task into one of four abstract hooks, each given the context
 * and the result bundle, so a subclass must implement all four.
 */
package com.android.thinkive.framework.compatible;

import android.content.Context;
import android.os.Bundle;

/**
 * 请求结果回调：按结果码分发，1 成功，2 服务端错误，3 网络错误，其余为内部错误。
 */
public abstract class ResponseAction implements CallBack.MessageCallBack {

    public static final int RESULT_OK = 1;
    public static final int RESULT_SERVER_ERROR = 2;
    public static final int RESULT_NET_ERROR = 3;

    @Override
    public void handler(Context context, int what, Bundle data) {
        switch (what) {
            case RESULT_OK:
                onOK(context, data);
                break;
            case RESULT_SERVER_ERROR:
                onServerError(context, data);
                break;
            case RESULT_NET_ERROR:
                onNetError(context, data);
                break;
            // Any code other than 1, 2 or 3, for example 0 or a negative value, falls through to
            // onInternalError, so an unknown code is never ignored.
            default:
                onInternalError(context, data);
                break;
        }
    }

    protected abstract void onOK(Context context, Bundle data);

    protected abstract void onServerError(Context context, Bundle data);

    protected abstract void onNetError(Context context, Bundle data);

    protected abstract void onInternalError(Context context, Bundle data);
}
