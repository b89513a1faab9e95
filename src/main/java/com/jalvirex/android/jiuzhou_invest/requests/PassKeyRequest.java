/*
 * Fetches the modulus and public exponent used at login from a caller-supplied URL, logs the call,
 * and passes the values to a PassKeyAction wrapping the given callback. handler times only the
 * HTTP invoke and sends one log record whether or not a result came back. It then dispatches code
 * 1 with both values, code 3 with the server's error, or code 2 with 404 when the result is null.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.LogUtil;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.Results;
import com.jalvirex.adf.invocation.http.DefaultHttpInvoke;
import com.jalvirex.android.jiuzhou_invest.actions.PassKeyAction;
import com.jalvirex.android.jiuzhou_invest.actions.PassKeyCallback;

public class PassKeyRequest implements CallBack.SchedulerCallBack{

    private Parameter mParameter;

    private PassKeyCallback callback;

    private String url;

    private String errorInfo;

    public PassKeyRequest(PassKeyCallback callback, Parameter parameter, String url){
        this.mParameter = parameter;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void handler(MessageAction action) {
        DefaultHttpInvoke httpInvoke = new DefaultHttpInvoke();
        // startTime and endTime bracket just the invoke, so the logged duration is the network
        // round trip in milliseconds, not including reading the result.
        long startTime = System.currentTimeMillis();

        Results results = httpInvoke.invoke(url, mParameter, 0);
        long endTime = System.currentTimeMillis();
        Bundle data = new Bundle();
        //日志上传
        if (results != null) {
            // Logging happens before any dispatch, so a failure inside the action cannot skip the
            // log entry; a null result is logged with a fixed no-network message and an empty
            // response body.
            LogUtil.sendLog("1000000", endTime - startTime, errorInfo, url, mParameter.toString(), results.toString());

        }else {
            LogUtil.sendLog("1000000", endTime - startTime,
                    "您的网络暂时不通", url, mParameter.toString(), "");
        }
        if(results != null){
            int errorCode = results.errorCode();
            if(errorCode == 0){
                Logger.info("publicExponent:"+results.getString("publicExponent"));
                Logger.info("modulus:"+results.getString("modulus"));
                // Both values are read as strings and stored under the login_ keys; the two Logger
                // calls above read the same fields again only for the log.
                data.putString("login_modulus", results.getString("modulus"));
                data.putString("login_public_exponent", results.getString("publicExponent"));
                action.transferAction(1, data, new PassKeyAction(callback));
            }else{
                data.putInt("errorCode", errorCode);
                data.putString("errorInfo",results.errorMessage());
                action.transferAction(3, data, new PassKeyAction(callback));
            }
        }else{
            data.putInt("errorCode", 404);
            data.putString("errorInfo", "network error");
            action.transferAction(2, data, new PassKeyAction(callback));
        }
    }
}
