/*
 * Returns the value of the device service's getDeviceId under the key deviceToken, wrapped in the
 * standard success envelope. It asks the app context for the IDevice interface rather than the app
 * info one, and it reads no request parameters.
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
 * 获取设备token 50022
 */
public class Function50022 implements IFunction{

    @Override
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params) {

        IDevice iDevice = (IDevice) (coreApplication.getAppContext().queryInterface(activity, IID.IID_IDevice));

        // 返回结果集
        JSONObject jsonObject = new JSONObject();

        String deviceToken = iDevice.getDeviceId();


        // 返回结果
        try {
            jsonObject.put(ERROR_NO, SUCCESS);
            jsonObject.put(ERROR_INFO, SUCCESS_INFO);
            // Callers see the key deviceToken even though the source getter is getDeviceId, so
            // renaming either side changes the response contract.
            ResultMaker.putResults(jsonObject, "deviceToken", deviceToken);
        } catch (JSONException e) {
            Logger.info(Function50022.class,"put调用结果异常");
        }
        return jsonObject.toString();
    }
}
