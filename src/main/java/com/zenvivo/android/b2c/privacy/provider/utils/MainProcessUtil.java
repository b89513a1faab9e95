/*
 * Finds the name of the current process. getProcessName tries four sources in a fixed order and
 * returns the first non-empty result: Application.getProcessName on API 28 and above,
 * ActivityThread.currentProcessName reached by reflection, the first line of /proc/<pid>/cmdline,
 * and finally the entry in ActivityManager's running-process list whose pid matches. Each helper
 * catches its own exceptions, logs them through PrivacyLog and returns null, so a failing source
 * passes control to the next one. getCurrentProcessNameByReflect uses getActivityThread, which
 * itself tries three reflective routes in turn. If every source fails, the result is null or
 * empty.
 */
package com.zenvivo.android.b2c.privacy.provider.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class MainProcessUtil {
    /**
     * 反射api获取ActivityThread
     */
    @SuppressLint("PrivateApi")
    private static Object getActivityThread(Context ct) {
        Object activityThread = null;
        try {
            Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
            // First route: the static currentActivityThread() method, invoked with a null
            // receiver.
            Method declaredMethod = activityThreadClazz.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            activityThread = declaredMethod.invoke(null);
        } catch (Exception e) {
            PrivacyLog.e("getActivityThread by currentActivityThread error:" + Log.getStackTraceString(e));
        }
        // Second route: read the static sCurrentActivityThread field; for a static field,
        // Field.get ignores its argument.
        if (activityThread == null) {
            try {
                Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
                Field sCurrentActivityThreadField = activityThreadClazz.getDeclaredField("sCurrentActivityThread");
                sCurrentActivityThreadField.setAccessible(true);
                activityThread = sCurrentActivityThreadField.get(activityThreadClazz);
            } catch (Exception e) {
                PrivacyLog.e("getActivityThread by sCurrentActivityThread error:" + Log.getStackTraceString(e));
            }
        }
        if (activityThread == null) {
            // Third route, only for an Application context: read its mLoadedApk object, then that
            // object's mActivityThread field.
            if (ct instanceof Application) {
                try {
                    Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
                    mLoadedApkField.setAccessible(true);
                    Object mLoadedApkObject = mLoadedApkField.get(ct);
                    // A null mLoadedApk makes getClass throw a NullPointerException, which the
                    // catch below logs, leaving the result null.
                    Field mActivityThreadField = mLoadedApkObject.getClass().getDeclaredField("mActivityThread");
                    mActivityThreadField.setAccessible(true);
                    activityThread = mActivityThreadField.get(mLoadedApkObject);
                } catch (Exception e) {
                    PrivacyLog.e("getActivityThread by mLoadedApk error:" + Log.getStackTraceString(e));
                }
            } else {
                // Any other Context type ends the search, and null is returned.
                PrivacyLog.e("ct is not instanceof Application");
            }
        }
        return activityThread;
    }


    /**
     * 进程id然后在getRunningAppProcesses结果中获取包名
     */
    private static String getCurProcessNameByPid(Context ct) {
        try {
            ActivityManager am = (ActivityManager) ct.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = null;
            if (am != null) {
                processes = am.getRunningAppProcesses();
            }
            if (processes == null) {
                return null;
            }
            // The current process is found by comparing each entry's pid with this process's own
            // pid.
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
                if (appProcess == null) {
                    continue;
                }
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            // The log text names getCurrentProcessNameByReadCmdline even though this method scans
            // running processes.
            PrivacyLog.e("getCurrentProcessNameByReadCmdline error:" + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * 获取 当前进程名 by 读文件
     */
    private static String getCurrentProcessNameByReadCmdline() {
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            // For pid 1234 this reads /proc/1234/cmdline.
            File file = new File("/proc/" + pid + "/" + "cmdline");
            try (FileReader fr = new FileReader(file);
                 BufferedReader br = new BufferedReader(fr)) {
                // cmdline ends in NUL characters, and trim() removes them because it strips every
                // char at or below U+0020; an empty file makes readLine return null, and the
                // resulting NullPointerException is caught, leaving null.
                processName = br.readLine().trim();
            }
        } catch (Exception e) {
            PrivacyLog.e("getCurrentProcessNameByReadCmdline error:" + Log.getStackTraceString(e));
        }
        return processName;
    }

    /**
     * 反射api 获取 当前进程名
     */
    private static String getCurrentProcessNameByReflect(Context ct) {
        String processName = null;
        try {
            Object at = getActivityThread(ct);
            if (at == null) {
                return processName;
            }
            // The method is called on the ActivityThread instance, and a result that is not a
            // String leaves processName null.
            Method m = at.getClass().getMethod("currentProcessName");
            m.setAccessible(true);
            Object value = m.invoke(at);
            if (value instanceof String) {
                processName = (String) value;
            }
        } catch (Exception e) {
            PrivacyLog.e("getCurrentProcessNameByReflect error:" + Log.getStackTraceString(e));
        }
        return processName;
    }

    /**
     * 获取 当前 进程名, 通过系统api，反射，读文件等等拿
     */
    public static String getProcessName(Context ct) {
        // The first non-empty result wins, so the cheaper API and reflection routes run before
        // file and process-list reads.
        String processName = getCurrentProcessNameBySystemAPI();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getCurrentProcessNameByReflect(ct);
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getCurrentProcessNameByReadCmdline();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getCurProcessNameByPid(ct);
        if (TextUtils.isEmpty(processName)) {
        }
        // Returns the process-list result as it stands, which may be null or empty when every
        // source failed.
        return processName;
    }

    /**
     * 通过系统api获取进程名
     * android 9.0 之后新增的方法，直接返回当前进程名
     */
    private static String getCurrentProcessNameBySystemAPI() {
        // VERSION_CODES.P is API 28, the first level with Application.getProcessName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }
}
