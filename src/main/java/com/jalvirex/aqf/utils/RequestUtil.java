/*
 * Turns a failed request's exception into an error report. The report goes either as a Bundle
 * passed to MessageAction.transferAction with action code 3, or through ICallBack.failCallBack. In
 * both methods a SocketException whose response code is 100 produces no report at all. Any other
 * exception is described by VolleyErrorHelper.
 */
package com.jalvirex.aqf.utils;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.http.VolleyErrorHelper;
import com.android.thinkive.framework.network.socket.SocketException;
import com.obdatro.imaster.ui.interfaces.ICallBack;

/**
 * 接口请求相关工具类
 */

public class RequestUtil {

    /**
     * For a socket error, errorCode carries the numeric response code as a string, such as "500".
     * For any other exception, errorCode is an empty string and the message comes from
     * VolleyErrorHelper.
     */
    public static void doErrorResponse(MessageAction action, Exception exception, ResponseAction responseAction) {
        Bundle bundle = new Bundle();
        if (exception instanceof SocketException) {
            SocketException socketException = (SocketException) exception;

            int code = socketException.getResponseCode();
            if (code != 100) {
                bundle.putString("errorInfo", socketException.getMessage());
                bundle.putString("errorCode", "" + code);
                action.transferAction(3, bundle, responseAction);
            }
        } else {
            bundle.putString("errorInfo", VolleyErrorHelper.getMessage(exception, null));
            bundle.putString("errorCode", "");
            action.transferAction(3, bundle, responseAction);
        }
    }

    /**
     * Always reports the code "-999", whatever the socket response code was. Only the message
     * differs.
     */
    public static void doErrorResponse(Exception exception, ICallBack callBack) {
        if (exception instanceof SocketException) {
            SocketException socketException = (SocketException) exception;

            int code = socketException.getResponseCode();
            if (code != 100) {
                callBack.failCallBack("-999", socketException.getMessage());
            }
        } else {
            callBack.failCallBack("-999", VolleyErrorHelper.getMessage(exception, null));
        }
    }
}
