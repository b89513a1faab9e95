package com.evtanix.lib.http.compat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.evtanix.lib.http.model.HttpHeaders;
import com.evtanix.lib.utils.Utils;

/** The headers the SDK's own servers expect: a user agent naming the app, its version and the OS. */
public final class HexinHeaderCompat {

    private HexinHeaderCompat() {
    }

    private static String userAgent() {
        Context c = Utils.getApp();
        String pkg = "app";
        String version = "0";
        if (c != null) {
            pkg = c.getPackageName();
            try {
                PackageInfo pi = c.getPackageManager().getPackageInfo(pkg, 0);
                if (pi.versionName != null) {
                    version = pi.versionName;
                }
            } catch (Exception ignored) {
                // keeps "0"
            }
        }
        return pkg + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** A new set with the user agent and JSON/text accept header. */
    public static HttpHeaders getCommonHeaders() {
        HttpHeaders h = new HttpHeaders();
        h.put("User-Agent", userAgent());
        h.put("Accept", "application/json, text/plain, */*");
        return h;
    }

    public static HttpHeaders getHeaders() {
        return getCommonHeaders();
    }

    public static HttpHeaders getDefaultHeaders() {
        return getCommonHeaders();
    }

    /** Short name of {@link #getHeaders()}. */
    public static HttpHeaders a() {
        return getCommonHeaders();
    }
}
