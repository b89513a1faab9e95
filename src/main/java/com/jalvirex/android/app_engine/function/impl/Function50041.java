/*
 * Reads a value from the in-memory cache by key and returns it under value. key is the only
 * parameter. An absent or empty key ends the call with -101; otherwise loadData's result is passed
 * unchanged to ResultMaker.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.ui.interfaces.IMemCache;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.android.app_engine.function.ResultMaker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取内存数据 50041
 */
public class Function50041 implements IFunction{


    @Override
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params) {

        IMemCache appCache = (IMemCache) (coreApplication.getAppContext().queryInterface(activity, IID.IID_IMemCache));

        // 返回结果集
        JSONObject jsonObject = new JSONObject();

        // 解析参数
        String key = null;

        try {
            // getString also turns a non-string JSON value into text, so {"key": 5} looks up "5".
            key = params.getString("key");
        } catch (JSONException e) {
            Logger.info(Function50041.class,"解析参数异常");
        }

        // 判断参数是否合法
        if (Utilities.isEmptyAsString(key)) {
            try {
                jsonObject.put(ERROR_NO, ERROR_REQUEST_INVALID);
                jsonObject.put(ERROR_INFO, "key不能为空");
                return jsonObject.toString();
            } catch (JSONException e) {
            }
        }

        // The value is kept as Object because loadData returns Object. Values saved by the 50040
        // function are Strings taken from getString.
        Object value = appCache.loadData(key);

        // 返回结果
        try {
            jsonObject.put(ERROR_NO, SUCCESS);
            jsonObject.put(ERROR_INFO, SUCCESS_INFO);
            ResultMaker.putResults(jsonObject, "value", value);
        } catch (JSONException e) {
            Logger.info(Function50041.class,"put调用结果异常");
        }
        return jsonObject.toString();
    }
}
