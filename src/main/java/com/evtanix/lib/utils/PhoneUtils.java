package com.evtanix.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device state helpers: network connectivity, the app's cache folder. */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    private static NetworkInfo activeNetwork() {
        Context c = Utils.getApp();
        if (c == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        try {
            return cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Whether there is an active network that is connected or connecting. */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnectedOrConnecting();
    }

    /** Whether the active network is connected. */
    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * Clears the cache data the app keeps across page starts: the files under the app's cache
     * folder. Called when the SDK's host page starts.
     */
    public static void clearUnclearableCache() {
        Context c = Utils.getApp();
        if (c == null) {
            return;
        }
        java.io.File[] files = c.getCacheDir().listFiles();
        if (files != null) {
            for (java.io.File f : files) {
                deleteAll(f);
            }
        }
    }

    private static void deleteAll(java.io.File f) {
        java.io.File[] children = f.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteAll(child);
            }
        }
        f.delete();
    }

    /** Short name of {@link #isNetworkAvailable()}. */
    public static boolean o() {
        return isNetworkAvailable();
    }
}
