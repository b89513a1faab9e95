/*
 * Launches another installed app by package name when the request targets platform 1. os and
 * scheme are read with the opt getters, so missing values become 0 and an empty string. In that
 * case the call returns an empty object {} rather than an error. For a valid request such as
 * {"os":1,"scheme":...}, the success fields are written first and startApp runs afterwards, so a
 * success reply does not prove that an app was opened.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方APP跳转调用 50016
 */
public class Function50016 implements IFunction{

    @Override
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params) {

        coreApplication.getAppContext();

        // 返回结果集
        JSONObject jsonObject = new JSONObject();

        int os = params.optInt("os");
        String scheme = params.optString("scheme");
        if(os == 1 && !TextUtils.isEmpty(scheme)){
            try {
                jsonObject.put(ERROR_NO, SUCCESS);
                jsonObject.put(ERROR_INFO, SUCCESS_INFO);
                startApp(activity,scheme);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    private void startApp(Context context,String packageName){
        Intent intent = new Intent();
        PackageManager packageManager = context.getPackageManager();
        // Returns null when the package has no launch activity, and the return below handles that
        // case quietly.
        Intent intentAc = packageManager.getLaunchIntentForPackage(packageName);
        // 目标应用未安装
        if (intentAc == null) {
            return;
        }
        intentAc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intentAc);
    }

}
