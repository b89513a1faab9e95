/*
 * Returns the device's IP address, as reported by the device service, under the key ip in the
 * standard success envelope. No parameters are read, and the address is not checked or reformatted
 * here.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;

import com.obdatro.imaster.ui.interfaces.IDevice;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.android.app_engine.function.ResultMaker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取IP 50023
 */
public class Function50023 implements IFunction{


    @Override
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params) {

        IDevice iDevice = (IDevice) (coreApplication.getAppContext().queryInterface(activity, IID.IID_IDevice));

        // 返回结果集
        JSONObject jsonObject = new JSONObject();

        // The address is fetched on every call, so the reply reflects what the service reports at
        // that moment.
        String ip = iDevice.getIP();

        // 返回结果
        try {
            jsonObject.put(ERROR_NO, SUCCESS);
            jsonObject.put(ERROR_INFO, SUCCESS_INFO);
            ResultMaker.putResults(jsonObject, "ip", ip);
        } catch (JSONException e) {
            Logger.info(Function50023.class,"put调用结果异常");
        }
        return jsonObject.toString();
    }
}
