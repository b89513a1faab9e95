/*
 * Holds a process-wide set of device names fetched from cuser/androidgpudisable.
 * getProblemDeviceData sends the request, Parser adds each entry of the response's data array to
 * the static set, and isProblemDevice checks membership. The set only grows and duplicates
 * collapse. Until a response arrives, only empty names count as problem devices.
 */
package com.obdatro.imaster.utils;

import android.text.TextUtils;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

//需要禁用GPU的问题机型列表，由服务端下发
public class ProblemDeviceList {
    private static HashSet<String> deviceSet = new HashSet<String>();

    private static ProblemDeviceList instance;

    public boolean isProblemDevice(String deviceType) {
        // An empty or null device type is treated as a problem device.
        if (TextUtils.isEmpty(deviceType)) {
            return true;
        }
        if (deviceSet.contains(deviceType)) {
            return true;
        }
        return false;
    }

    public static ProblemDeviceList getInstance() {
        if (instance == null) {
            instance = new ProblemDeviceList();
        }
        return instance;
    }

    public void getProblemDeviceData(){
        // Both callbacks are empty; the set is filled inside Parser.parse, not in onOk.
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl()+"cuser/androidgpudisable", new HashMap<String, String>(), new INetCallback<Parser>() {
            @Override
            public void onFail(Parser parser) {

            }

            @Override
            public void onOk(Parser parser) {

            }
        }, new Parser());
    }

    class Parser implements IParser {
        @Override
        public void parse(String result) {
            // A malformed response is ignored, and entries added before the error stay in the set.
            try {
                JSONObject data = new JSONObject(result);
                JSONArray dataArray = data.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        deviceSet.add(dataArray.optString(i));
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public int getCode() {
            return 0;
        }

        @Override
        public String getMsg() {
            return null;
        }
    }
}
