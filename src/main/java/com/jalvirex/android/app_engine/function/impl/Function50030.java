/*
 * Reports the current network type as a numeric string under the key network. The state comes from
 * NetUtils for the calling Activity and is turned into a number before the success fields are set.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.util.Log;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.NetWorkState;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.android.app_engine.function.ResultMaker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取网络类型信息 50030
 */
public class Function50030 implements IFunction{

    @Override
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params) {
        // 返回结果集
        JSONObject jsonObject = new JSONObject();

        try {
            NetWorkState netType = NetUtils.getNetWorkStatus(activity);
            int networkType;
            // The unknown state is pinned to 9, while every other state uses its enum position.
            // Reordering NetWorkState therefore changes the numbers callers receive; for example,
            // the first declared constant yields "0".
            if(netType == NetWorkState.NET_WORK_UNKNOWN){
                networkType = 9;
            }else{
                networkType = netType.ordinal();
            }
            jsonObject.put(ERROR_NO, SUCCESS);
            jsonObject.put(ERROR_INFO, SUCCESS_INFO);

            ResultMaker.putResults(jsonObject, "network", String.valueOf(networkType));
        }catch (JSONException e){
            e.printStackTrace();
        }
        Log.d("appdev","50030 result = " +jsonObject.toString());
        return jsonObject.toString();
    }
}
