package com.evtanix.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device state helpers: network connectivity. */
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

    /** Short name of {@link #isNetworkAvailable()}. */
    public static boolean o() {
        return isNetworkAvailable();
    }
}
