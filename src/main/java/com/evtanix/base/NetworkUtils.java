/*
 * Decides whether the device has a usable network through ConnectivityManager, returning false for
 * a null context or a missing service.
 */
package com.evtanix.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关工具类
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        boolean isConnect;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();
        // With an active network, CONNECTED or UNKNOWN counts as online and any other state as
        // offline.
        if (info != null) {
            NetworkInfo.State state = info.getState();
            if (state == NetworkInfo.State.CONNECTED
                    || state == NetworkInfo.State.UNKNOWN) {
                isConnect = true;
            } else {
                isConnect = false;
            }
        } else {
            // Without an active network, the Wi-Fi and mobile entries are checked; a missing entry
            // counts as DISCONNECTED, and both missing gives false.
            NetworkInfo infoWifi = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo infoMobile = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (infoWifi == null && infoMobile == null) {
                isConnect = false;
            } else {
                NetworkInfo.State stateWifi = NetworkInfo.State.DISCONNECTED;
                if (infoWifi != null) {
                    stateWifi = infoWifi.getState();
                }
                NetworkInfo.State stateMobile = NetworkInfo.State.DISCONNECTED;
                if (infoMobile != null) {
                    stateMobile = infoMobile.getState();
                }
                if (stateWifi == NetworkInfo.State.DISCONNECTED && stateMobile == NetworkInfo.State.DISCONNECTED) {
                    isConnect = false;
                } else if (stateWifi == NetworkInfo.State.CONNECTING || stateMobile == NetworkInfo.State.CONNECTING) {
                    isConnect = false;
                } else {
                    // Otherwise online only if at least one type is CONNECTED, so SUSPENDED on
                    // both yields false.
                    isConnect = stateWifi == NetworkInfo.State.CONNECTED
                            || stateMobile == NetworkInfo.State.CONNECTED;
                }
            }
        }
        return isConnect;
    }

}
