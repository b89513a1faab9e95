/*
 * Combines several independent probes into one yes/no answer about a modified runtime: an attempt
 * to start su, a scan of fixed su and superuser paths, a stack-trace inspection for hook frames,
 * and a scan of this process's memory map for injected libraries. isRooted runs them in that
 * order, with the debug probe between the path scan and the stack inspection. It stops at the
 * first probe that returns true, so the later probes are skipped once one succeeds.
 */
package com.evtanix.securitylib;

import android.content.Context;

import com.evtanix.securitylib.util.Log4Lib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class RootCheck {

    public static final String TAG = RootCheck.class.getSimpleName();

    public static boolean isRooted(Context context) {
        return hasSuBinaryExec()
                || hasSuBinaryFile()
                || isDebugEnvironment(context)
                || hasHookFramework()
                || hasInjectedLibrary();
    }

    /**
     * Throws and catches an exception only to capture the current call stack. Returns true when a
     * ZygoteInit frame appears a second time, or when any frame matches one of the listed hook
     * class and method pairs; the first match ends the scan.
     */
    public static boolean hasHookFramework() {
        try {
            throw new Exception("Need Alarm!");
        } catch(Exception e) {
            int countCpuSet = 0;
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                if (stackTraceElement.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    countCpuSet++;
                    if (countCpuSet == 2) {
                        Log4Lib.e(TAG, "FOUND Substrate!!! need warnning!!!");
                        return true;
                    }
                } else if (stackTraceElement.getClassName().equals("com.saurik.substrate.MS$2") && stackTraceElement.getMethodName().equals("invoked")) {
                    Log4Lib.e(TAG, "FOUND Xposed or Substrate!!! need warnning!!!");
                    return true;
                } else if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge") && stackTraceElement.getMethodName().equals("main")) {
                    Log4Lib.e(TAG, "FOUND Xposed or Substrate!!! need warnning!!!");
                    return true;
                } else if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge") && stackTraceElement.getMethodName().equals("handleHookedMethod")) {
                    Log4Lib.e(TAG, "FOUND Xposed or Substrate!!! need warnning!!!");
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasSuBinaryExec() {
        try {
            // Counts as found only when a process named su can be started; it is destroyed at
            // once, and any exception, such as the IOException raised when no su can be run, gives
            // false.
            Process process = Runtime.getRuntime().exec("su");
            process.destroy();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasSuBinaryFile() {
        // Only existence is checked, and a file at any one of these fixed paths is enough.
        String [] binFiles = new String[] {
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/system/bin/failsafe/su",
                "/system/app/Superuser.apk"
        };
        for (String path: binFiles) {
            File file = new File(path);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasInjectedLibrary() {
        BufferedReader bufr = null;
        boolean isXposedExists = false;
        try {
            Set<String> libs = new HashSet<String>();
            // Each line of /proc/<pid>/maps describes one mapping of this process, with the file
            // path as its last field.
            String mapsFilePath = "/proc/" + android.os.Process.myPid()
                    + "/maps";
            bufr = new BufferedReader(new FileReader(mapsFilePath));
            String line;
            while ((line = bufr.readLine()) != null) {
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    // The text after the last space is taken as the path, e.g. a line ending in "
                    // /system/lib/libc.so" yields /system/lib/libc.so; the set drops libraries
                    // mapped more than once.
                    int n = line.lastIndexOf(" ");
                    libs.add(line.substring(n + 1));
                }
            }
            for (String lib : libs) {
                // Substring matches, so any path containing either name counts.
                if (lib.contains("com.saurik.substrate"))
                 {
                    Log4Lib.e(TAG, "FOUND Substrate!!! need warnning!!!");
                    isXposedExists = true;
                    break;
                }
                if (lib.contains("XposedBridge.jar"))
                {
                    Log4Lib.e(TAG, "FOUND Substrate!!! need warnning!!!");
                    isXposedExists = true;
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            if (bufr != null) {
                try {
                    bufr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An unreadable maps file or any read error leaves the result false.
        return isXposedExists;
    }

    public static boolean isDebugEnvironment(Context context) {
        // Fixed to false, so this probe never decides isRooted.
        return false;
    }
}
