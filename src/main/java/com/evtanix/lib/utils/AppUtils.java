/*
 * Answers questions about the running app through the PackageManager of the context from
 * Utils.getApp(). When that context or a package is missing, it returns "", -1 or false instead of
 * throwing. Version name and code each come from a fresh PackageInfo lookup on every call, since
 * nothing is cached. The same-result methods only forward to the main ones. clearAppData empties
 * the internal and external cache directories by recursive deletion.
 */
package com.evtanix.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Calendar;

/** Facts about this app (name, package, version) and other installed apps. */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * One lookup of this app's own PackageInfo with no extra flags; null means either no app
     * context or a NameNotFoundException, and callers turn that into "" or -1.
     */
    private static PackageInfo packageInfo() {
        Context c = Utils.getApp();
        if (c == null) {
            return null;
        }
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppPackageName() {
        Context c = Utils.getApp();
        return c == null ? "" : c.getPackageName();
    }

    public static String getAppName() {
        Context c = Utils.getApp();
        if (c == null) {
            return "";
        }
        ApplicationInfo ai = c.getApplicationInfo();
        CharSequence label = ai == null ? null : c.getPackageManager().getApplicationLabel(ai);
        return label == null ? "" : label.toString();
    }

    /** Short name of {@link #getAppName()}. */
    public static String e() {
        return getAppName();
    }

    public static String getAppVersionName() {
        PackageInfo pi = packageInfo();
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    public static String getVersionName() {
        return getAppVersionName();
    }

    public static String getAppVersion() {
        return getAppVersionName();
    }

    /** Short name of {@link #getAppVersionName()}. */
    public static String n() {
        return getAppVersionName();
    }

    /**
     * versionCode is the int field that PackageInfo deprecates in favour of the long version code;
     * -1 stands for "unknown" because the lookup failed.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        PackageInfo pi = packageInfo();
        return pi == null ? -1 : pi.versionCode;
    }

    public static int getVersionCode() {
        return getAppVersionCode();
    }

    /** Short name of {@link #getAppVersionCode()}. */
    public static int m() {
        return getAppVersionCode();
    }

    /**
     * Only a found package counts; an empty name or null context is answered false without asking
     * the PackageManager.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hour of day now (0-23). */
    public static int getCurrentDayHour() {
        // Uses the device's default time zone, so 23:30 local time gives 23.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** Deletes the app's cache folders (internal and external); true when all went. */
    public static boolean clearAppData(String appName) {
        Context c = Utils.getApp();
        if (c == null) {
            return false;
        }
        // The cache directories themselves are kept; only their contents go. The &= keeps
        // evaluating, so a failure on the internal cache still lets the external one be emptied.
        boolean ok = deleteContents(c.getCacheDir());
        File ext = c.getExternalCacheDir();
        if (ext != null) {
            ok &= deleteContents(ext);
        }
        return ok;
    }

    private static boolean deleteContents(File dir) {
        // listFiles gives null for a file, a missing directory or an I/O error; that case counts
        // as success so the caller's result is not spoiled.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return true;
        }
        boolean ok = true;
        for (File f : files) {
            // Children are removed first because File.delete fails on a non-empty directory; for a
            // tree a/b/c.txt the order is c.txt, b, then a.
            if (f.isDirectory()) {
                ok &= deleteContents(f);
            }
            ok &= f.delete();
        }
        return ok;
    }
}
