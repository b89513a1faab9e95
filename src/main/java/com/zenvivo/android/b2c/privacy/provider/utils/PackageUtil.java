/*
 * Wraps two system queries, running app processes and installed packages, and turns a
 * RuntimeException from either into a null return.
 */
package com.zenvivo.android.b2c.privacy.provider.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 功能：真正调用系统接口获取应用列表和运行进程，失败时返回 null。
 */
public final class PackageUtil {

    private PackageUtil() {
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getSystemService can return null, and that case also yields null instead of a
            // NullPointerException.
            return am == null ? null : am.getRunningAppProcesses();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static List<PackageInfo> getInstalledPackages(Context context, int flags) {
        try {
            // The flags go straight to PackageManager, so 0 asks for plain package info without
            // extra fields.
            return context.getPackageManager().getInstalledPackages(flags);
        } catch (RuntimeException e) {
            // Callers must handle null from both methods, because a failing system call is not
            // rethrown.
            return null;
        }
    }
}
