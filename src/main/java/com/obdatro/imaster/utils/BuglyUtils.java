/*
 * Starts crash reporting through the Bugly CrashReport library with the application context. It
 * then tags reports with the device model, the device id, and a user id that depends on whether
 * the master account is logged in.
 */
package com.obdatro.imaster.utils;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyUtils {

    public static void initBugly(Context context) {
        CrashReport.initCrashReport(context.getApplicationContext());
        CrashReport.setDeviceModel(context, DeviceIdUtils.getDeviceModel());
        setDeviceId(context);
        setUserId(context);
    }

    public static void setDeviceId(Context context) {
        CrashReport.setDeviceId(context, DeviceIdUtils.DEVICE_ID);
    }

    /**
     * Logged-in users get "U-" plus the account user id. Otherwise the id is "D-" plus the stored
     * "device_id" preference, or "default" when none is stored.
     */
    private static void setUserId(Context context) {
        String userId;
        if (AccountInfoUtil.isMasterlLogin(context)) {
            userId = "U-" + AccountInfoUtil.getCuserId();
        } else {
            userId = "D-" + PreferencesUtils.getString(context, "device_id", "default");
        }
        CrashReport.setUserId(context, userId);
    }

}
