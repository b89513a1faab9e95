/*
 * Holds the process-wide build type and a debuggable flag in static fields that callers set and
 * read, and checks the app's manifest flag directly.
 */
package com.obdatro.imaster.basics.efficiencykit.environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppInfo {
    /**
     * Starts as the release build type until setBuildType replaces it.
     */
    private static String buildType = BuildType.RELEASE.name;
    private static boolean debuggable = false;

    enum BuildType {
        DEBUG("debug"),
        BETA("beta"),
        RELEASE("release");

        private final String name;

        BuildType(String name) {
            this.name = name;
        }
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info and does not use the debuggable field; any
     * exception makes it return false.
     */
    public static boolean isTestEnv(Context context) {
        boolean debug = false;
        try {
            int flags = context.getApplicationInfo().flags;
            debug = ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
        }
        return debug;
    }

    public static boolean isBeta() {
        // Exact, case-sensitive comparison, so a build type of "Beta" is not treated as beta.
        return BuildType.BETA.name.equals(buildType);
    }

    public static String getBuildType() {
        return buildType;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static void setBuildType(String t) {
        buildType = t;
    }

    public static void setDebuggable(boolean flag) {
        debuggable = flag;
    }
}
