/*
 * Looks up the name of the current process by trying three sources in turn and returning at the
 * first that answers. The sources are Application.getProcessName on API 28 or its preview, then
 * the ActivityManager entry matching this pid and uid, then the raw bytes of /proc/self/cmdline.
 * It returns null when all three fail. closeQuietly releases the cmdline stream, and
 * isNewerOrEqualThanVersion decides whether the first source is tried.
 */
package com.zenvivo.android.b2c.privacy.plugin.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;

public class TinkerUtils {

    public static String TinkerProcessNameInternal(Context context) {
        // An empty name from this call falls through to the next source rather than being
        // returned.
        if (isNewerOrEqualThanVersion(Build.VERSION_CODES.P,true)) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        // try use ActivityManager to get process name
        if (context != null) {
            // Any Throwable from the service lookup is swallowed, so the cmdline read below still
            // runs.
            try {
                int pid = android.os.Process.myPid();
                int uid = android.os.Process.myUid();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
                    if (appProcessList != null) {
                        for (ActivityManager.RunningAppProcessInfo process : appProcessList) {
                            if (process.pid == pid && process.uid == uid) {
                                return process.processName;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // try use cmdline to get process name
        InputStream in = null;
        try {
            int len;
            // A single read of up to 2048 bytes is made, so a longer command line is cut at that
            // length.
            byte[] buffer = new byte[2048];
            in = new BufferedInputStream(new FileInputStream("/proc/self/cmdline"));
            len = in.read(buffer);
            // Trims trailing bytes that are zero, negative, newline or carriage return. cmdline
            // ends each argument with a NUL, so 13 bytes of "com.app:push" plus its NUL shrink to
            // len 12. NULs between arguments are not trimmed and stay in the result.
            while (len > 0) {
                byte b = buffer[len - 1];
                if (b > 0 && b != '\n' && b != '\r') { // note: trim '\n','\r' characters
                    break;
                }
                --len;
            }
            // len is -1 when the file is empty and 0 when every byte was trimmed, and both cases
            // give null.
            if (len > 0) {
                return new String(buffer, 0, len, StandardCharsets.US_ASCII);
            }
        } catch (Throwable e) {
            PrivacyLog.e("getProcessNameInternal parse cmdline exception:" + e.getMessage());
        } finally {
            // in is still null if opening the file threw, and closeQuietly accepts that.
            closeQuietly(in);
        }
        return null;
    }

    /**
     * Swallows any Throwable thrown by close, and null does nothing. An object that matches none
     * of the three types gets an IllegalArgumentException, and that exception is not swallowed.
     */
    public static void closeQuietly(Object obj) {
        if (obj == null) return;
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (Throwable ignored) {
            }
        } else if (obj instanceof AutoCloseable) {
            try {
                ((AutoCloseable) obj).close();
            } catch (Throwable ignored) {
            }
        } else if (obj instanceof ZipFile) {
            try {
                ((ZipFile) obj).close();
            } catch (Throwable ignored) {
            }
        } else {
            throw new IllegalArgumentException("obj: " + obj + " cannot be closed.");
        }
    }

    /**
     * With allowPreview true it also accepts a preview build of the next release. For example,
     * apiLevel 28 on a device with SDK_INT 27 and PREVIEW_SDK_INT 1 gives true, while SDK_INT 26
     * gives false.
     */
    public static boolean isNewerOrEqualThanVersion(int apiLevel, boolean allowPreview) {
        if (allowPreview) {
            return Build.VERSION.SDK_INT >= apiLevel
                    || (Build.VERSION.SDK_INT == apiLevel - 1 && Build.VERSION.PREVIEW_SDK_INT > 0);
        } else {
            return Build.VERSION.SDK_INT >= apiLevel;
        }
    }
}
