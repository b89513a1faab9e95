/*
 * Reads one string setting from the app configuration service, addressed by two keys, and returns
 * it in the standard JSON envelope. The config service is fetched from the app context before the
 * parameters are parsed. storeKey and innerKey are then read and checked in that order, and the
 * first one found empty ends the call with error -101. On success error_no is 0, and the looked-up
 * value is handed to ResultMaker under the name result.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.ui.interfaces.IAppConfig;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.android.app_engine.function.ResultMaker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取配置数据 50000
 */
public class Function50000 implements IFunction{


    @Override
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params) {

        IAppConfig appConfig = (IAppConfig) (coreApplication.getAppContext().queryInterface(activity, IID.IID_IAppConfig));

        // 返回结果集
        JSONObject jsonObject = new JSONObject();

        // 解析参数
        String storeKey = null;
        String innerKey = null;
        try {
            // org.json getString throws when a key is absent, so a missing storeKey skips the
            // innerKey read and both stay null. The failure is only logged, and the checks below
            // report it.
            storeKey = params.getString("storeKey");
            innerKey = params.getString("innerKey");
        } catch (JSONException e) {
            Logger.info(Function50000.class,"解析参数异常");
        }

        // 判断参数是否合法
        if (Utilities.isEmptyAsString(storeKey)) {
            try {
                jsonObject.put(ERROR_NO, ERROR_REQUEST_INVALID);
                jsonObject.put(ERROR_INFO, "storeKey不能为空");
                return jsonObject.toString();
            } catch (JSONException e) {
            }
        }

        if (Utilities.isEmptyAsString(innerKey)) {
            try {
                jsonObject.put(ERROR_NO, ERROR_REQUEST_INVALID);
                jsonObject.put(ERROR_INFO, "innerKey不能为空");
                return jsonObject.toString();
            } catch (JSONException e) {
            }
        }

        // 执行调用
        String result = appConfig.getStrValue(storeKey,innerKey);

        // 返回结果
        try {
            jsonObject.put(ERROR_NO, SUCCESS);
            jsonObject.put(ERROR_INFO, SUCCESS_INFO);
            ResultMaker.putResults(jsonObject, "result", result);
        } catch (JSONException e) {
            Logger.info(Function50000.class,"put调用结果异常");
        }
        return jsonObject.toString();

    }

}
