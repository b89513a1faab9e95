/*
 * Reports whether the device has an active, connected network by asking Android's connectivity
 * service on each call.
 */
package com.obdatro.imaster.level2.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device currently has a connected network, checked before each level-2 request.
 */
public class NetworkMonitor {

    private final Context context;

    public NetworkMonitor(Context context) {
        // The application context is kept so that a passed-in Activity is not held; a null context
        // makes isConnected return false.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean isConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
