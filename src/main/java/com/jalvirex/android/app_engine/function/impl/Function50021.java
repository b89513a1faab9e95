/*
 * Returns the system version reported by the app info service's getSDKVersion under the key
 * systemVersion, in the standard success envelope. params is ignored, and the only error path is a
 * logged JSON failure.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;

import com.obdatro.imaster.ui.interfaces.IAppInfo;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.android.app_engine.function.ResultMaker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备系统版本 50021
 */
public class Function50021 implements IFunction{


    @Override
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params) {

        IAppInfo appInfo = (IAppInfo) (coreApplication.getAppContext().queryInterface(activity, IID.IID_IAppInfo));

        // 返回结果集
        JSONObject jsonObject = new JSONObject();

        // The text is used as the service supplies it. The getter name and the key name differ,
        // and callers see systemVersion.
        String systemVersion = appInfo.getSDKVersion();

        // 返回结果
        try {
            jsonObject.put(ERROR_NO, SUCCESS);
            jsonObject.put(ERROR_INFO, SUCCESS_INFO);
            ResultMaker.putResults(jsonObject, "systemVersion", systemVersion);
        } catch (JSONException e) {
            Logger.info(Function50021.class,"put调用结果异常");
        }
        return jsonObject.toString();
    }
}
