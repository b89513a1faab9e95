/*
 * Static helpers about the running app: process name, foreground state, running services, version
 * code and name, H5 version values, app label and clipboard copy. getVersionCode and
 * getVersionName share the cached versionCode/versionName fields, which are filled from
 * PackageInfo. The H5 getters persist their first value in preferences, seeded from those app
 * version values.
 */
package com.obdatro.imaster.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public class AppUtils {

    /**
     * -1 marks the cache as not loaded. versionName is cached together with it.
     */
    private static int versionCode = -1;
    private static String versionName = "";
    public static final String KEY_H5_VERSION_CODE = "h5_version_code";
    public static final String KEY_H5_VERSION_NAME = "h5_version_name";
    public static final String CURRENT_VERSION_CODE = "current_version_code";
    public static final String CURRENT_VERSION_NAME = "current_version_name";

    // 获取当前进程名字
    public static String getProcessName() {
        // sdkHighThan(27) is true from API 28 (Android 9), where Application.getProcessName()
        // became public. Older releases fall back to reflection.
        if (AppUtils.sdkHighThan(27)) {
            return getProcessName2();
        } else {
            return getProcessName1();
        }
    }

    // 通过反射取进程名字
    private static String getProcessName1() {
        String currentProcName = "";
        // 方法一：反射机制
        try {
            // Any failure in the reflective lookup or call is swallowed and leaves the result as
            // "".
            @SuppressLint("PrivateApi") Class Activitythread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            @SuppressLint("DiscouragedPrivateApi") Method method = Activitythread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object result = method.invoke(null); // 静态的方法，第一个参数为null
            if (result instanceof String) currentProcName = (String) result;
        } catch (Throwable ignored) {

        }
        return currentProcName;
    }

    // 安卓9以后暴露出了取进程名字的接口
    private static String getProcessName2() {
        return Application.getProcessName();
    }

    public static boolean isAppBackground(Context context) {
        // first set the flag true
        boolean isBackground = true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        // A null process list is reported as foreground (false), not background.
        if (runningProcesses == null) {
            return false;
        }
        for (RunningAppProcessInfo processInfo : runningProcesses) {
            // Only the process named exactly as the package is checked, and the loop stops at it.
            // The app counts as background unless that process is foreground or visible. It also
            // counts as background when no such process is listed.
            if (processInfo.processName.equals(context.getPackageName())) {
                if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND || processInfo.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    isBackground = false;
                }
                break;
            }
        }
        return isBackground;
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<RunningServiceInfo> services = activityManager.getRunningServices(100);

        // An empty list means the service is not running.
        if (services.size() <= 0) {
            return false;
        }
        boolean isRunning = false;
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).service.getClassName().equals(serviceClassName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /* 以当前包名的 versionCode 为准 */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = AppUtils.getPackageInfo(context);

        // The first call caches the installed values. Later calls only raise the cache: with 5
        // cached, an installed 7 replaces it, but an installed 3 leaves 5.
        if (AppUtils.versionCode == -1) {
            AppUtils.versionCode = packageInfo.versionCode;
            AppUtils.versionName = packageInfo.versionName;
        } else {
            /* 以app真实的 versionCode 为准*/
            if (AppUtils.versionCode < packageInfo.versionCode) {
                AppUtils.versionCode = packageInfo.versionCode;
                AppUtils.versionName = packageInfo.versionName;
            }
        }
        return AppUtils.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = AppUtils.getPackageInfo(context);

        // Fills the cache only when the name is empty. An existing name is returned unchanged.
        if (TextUtils.isEmpty(AppUtils.versionName)) {
            AppUtils.versionName = packageInfo.versionName;
        }

        return AppUtils.versionName;
    }

    /**
     * -1 means no stored value. The first call then seeds the preference with the app version
     * code, and later calls return the stored value even after the app version changes.
     */
    public static int getH5VersionCode(Context context) {
        int h5VersionCode = PreferencesUtils.getInt(context,
                KEY_H5_VERSION_CODE, -1);
        if (h5VersionCode == -1) {
            h5VersionCode = AppUtils.getVersionCode(context);
            PreferencesUtils.putInt(context, KEY_H5_VERSION_CODE,
                    h5VersionCode);
        }
        return h5VersionCode;
    }

    /**
     * Same scheme as the code: an empty stored name is replaced once by the app version name and
     * persisted.
     */
    public static String getH5VersionName(Context context) {
        String h5VersionName = PreferencesUtils.getString(context,KEY_H5_VERSION_NAME,"");
        if (TextUtils.isEmpty(h5VersionName)) {
            h5VersionName = AppUtils.getVersionName(context);
            PreferencesUtils.putString(context, KEY_H5_VERSION_NAME,
                    h5VersionName);
        }
        return h5VersionName;
    }

    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();

        return (String) context.getPackageManager().getApplicationLabel(applicationInfo);
    }

    /**
     * Returns null when the package manager cannot find this package.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return pi;
    }

    public static void copyText(String copy, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, copy);
        cm.setPrimaryClip(clip);
    }

    /**
     * Parses the part after the last dot, so "3.2.15" gives 15. A name without a dot is parsed
     * whole, and anything that fails to parse gives 0.
     */
    public static int getLastVersionCode(Context context) {
        String versionName = getVersionName(context);
        int lastCode = 0;
        try {
            lastCode = Integer.parseInt(versionName.substring(versionName.lastIndexOf(".") + 1));
        } catch (Exception ex) {
            return lastCode;
        }
        return lastCode;
    }

    /**
     * The comparison is strict, so passing 27 is true only from API 28.
     */
    public static boolean sdkHighThan(int lastVersion) {
        return Build.VERSION.SDK_INT > lastVersion;
    }

}
