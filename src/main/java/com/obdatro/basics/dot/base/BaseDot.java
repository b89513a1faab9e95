/*
 * Holds an event id and a string map of parameters, which subclasses send in execute. The
 * constructor fills the common parameters from static state. So setContext and setLaunchId must be
 * called before events are created if their values are to appear. param and params return this for
 * chaining. A later put with the same key, a common key included, overwrites the earlier value.
 */
package com.obdatro.basics.dot.base;

import android.content.Context;
import android.text.TextUtils;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点类基类
 * 提供根参数初始化和添加参数功能
 */
public abstract class BaseDot implements IDot {
    /**
     * Static and shared by every event; it is read during construction and by subclasses when they
     * send.
     */
    protected static Context mContext;
    protected String eventId;
    protected Map<String, String> params = new HashMap<>();
    //启动id
    private static String mLaunchId;


    public BaseDot(String eventId) {
        this.eventId = eventId;
        initCommonParams();
    }

    @Override
    public IDot param(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public IDot params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    /**
     * 初始化公共参数，包括：
     * 启动ID
     * 用户id
     * 设备号（优先使用NetUtils.DEVICE_CODE，为空时读取本地保存的device_id）
     */
    protected void initCommonParams() {
        // A common key is added only when its value is non-empty. A missing launch id, user id or
        // device code leaves the key out rather than sending an empty string.
        if (!TextUtils.isEmpty(mLaunchId)) {
            params.put("launchId", mLaunchId);
        }
        String userId = PreferencesUtils.getString(mContext, "login_userID", "");
        if (!TextUtils.isEmpty(userId)) {
            params.put("uid", userId);
        }
        String deviceId;
        // Example: DEVICE_CODE is empty and a device_id is stored, so the stored value becomes
        // deviceCode; if both are empty, deviceCode is left out.
        if (!TextUtils.isEmpty(NetUtils.DEVICE_CODE)) {
            deviceId = NetUtils.DEVICE_CODE;
        } else {
            deviceId = PreferencesUtils.getString(mContext, "device_id", "");
        }
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceCode", deviceId);
        }
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void setLaunchId(String launchId) {
        BaseDot.mLaunchId = launchId;
    }
}
