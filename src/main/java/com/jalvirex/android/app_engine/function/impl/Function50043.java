/*
 * Reads a disk cache entry by key and returns it as text under value. After the key passes the
 * empty check, getFileItem is called with the literal text null as its second argument. The result
 * is cast to String before being handed to ResultMaker.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.ui.interfaces.IDiskCache;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.android.app_engine.function.ResultMaker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读缓存数据 50043
 */
public class Function50043 implements IFunction{


    @Override
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params) {

        IDiskCache appCache = (IDiskCache) (coreApplication.getAppContext().queryInterface(activity, IID.IID_IDiskCache));

        // 返回结果集
        JSONObject jsonObject = new JSONObject();

        // 解析参数
        String key = null;

        try {
            key = params.getString("key");
        } catch (JSONException e) {
            Logger.info(Function50043.class,"解析参数异常");
        }

        // 判断参数是否合法
        if (Utilities.isEmptyAsString(key)) {
            try {
                jsonObject.put(ERROR_NO, ERROR_REQUEST_INVALID);
                jsonObject.put(ERROR_INFO, "key不能为空");
                // Returning inside the try means the lookup below never sees an empty key.
                return jsonObject.toString();
            } catch (JSONException e) {
            }
        }

        // The cast needs getFileItem to return a String or null here. Any other type throws
        // ClassCastException, which invoke does not catch.
        String value = (String) appCache.getFileItem(key,"null");

        // 返回结果
        try {
            jsonObject.put(ERROR_NO, SUCCESS);
            jsonObject.put(ERROR_INFO, SUCCESS_INFO);
            ResultMaker.putResults(jsonObject, "value", value);
        } catch (JSONException e) {
            Logger.info(Function50043.class,"put调用结果异常");
        }
        return jsonObject.toString();
    }
}
