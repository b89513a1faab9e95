/*
 * Reports the app's version name and version code in one call. Both values come from the app info
 * service and go into a single object. That object is wrapped in a one-element array under
 * results, so a caller reads results[0].version and results[0].versionSn.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.util.Log;

import com.obdatro.imaster.ui.interfaces.IAppInfo;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取版本号 50010
 */
public class Function50010 implements IFunction{

    @Override
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params) {


        IAppInfo appInfo = (IAppInfo) (coreApplication.getAppContext().queryInterface(activity, IID.IID_IAppInfo));

        // 返回结果集
        JSONObject jsonObject = new JSONObject();

        String versionSN = appInfo.getVersionCode();
        String version =appInfo.getVersionName();

        // 返回结果
        try {
            jsonObject.put(ERROR_NO, SUCCESS);
            jsonObject.put(ERROR_INFO, SUCCESS_INFO);

            // The keys are version for the name and versionSn for the code, and both hold the
            // strings exactly as the service returned them.
            JSONArray jsonArray = new JSONArray();
            JSONObject resultJson = new JSONObject();
            resultJson.put("version",version);
            resultJson.put("versionSn",versionSN);

            jsonArray.put(resultJson);

            jsonObject.put(RESULTS,jsonArray);
        } catch (JSONException e) {
            Logger.info(Function50010.class,"put调用结果异常");
        }

        // The full response is also written to the debug log under the tag appdev.
        Log.d("appdev","50010 result = " +jsonObject.toString());

        return jsonObject.toString();
    }
}
