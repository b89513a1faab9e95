/*
 * Writes a key/value pair to the disk cache service through addFileItem. key and value are read
 * with getString, and an empty key returns -101 before any write. On success the reply holds only
 * error_no 0 and the success text.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.ui.interfaces.IDiskCache;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存磁盘缓存数据 50042
 */
public class Function50042 implements IFunction{


    @Override
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params) {

        IDiskCache appCache = (IDiskCache) (coreApplication.getAppContext().queryInterface(activity, IID.IID_IDiskCache));

        // 返回结果集
        JSONObject jsonObject = new JSONObject();

        // 解析参数
        String key = null;
        String value = null;
        try {
            key = params.getString("key");
            // A missing value makes getString throw after key was already set, so the write below
            // goes ahead with value null. A missing key leaves both null, and the check below
            // stops the call.
            value = params.getString("value");
        } catch (JSONException e) {
            Logger.info(Function50040.class,"解析参数异常");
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

        appCache.addFileItem(key,value);

        // 返回结果
        try {
            jsonObject.put(ERROR_NO, SUCCESS);
            jsonObject.put(ERROR_INFO, SUCCESS_INFO);
        } catch (JSONException e) {
            Logger.info(Function50040.class,"put调用结果异常");
        }
        return jsonObject.toString();
    }
}
