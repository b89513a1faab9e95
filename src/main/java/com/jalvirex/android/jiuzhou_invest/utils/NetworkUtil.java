/*
 * Reports whether the device has an active network that is available, by asking the system
 * connectivity service for its active network info.
 */
package com.jalvirex.android.jiuzhou_invest.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /*
   * 检查网络
   */
    public static boolean isConnectionNet(Context context) {
        boolean isNetConnection ;
        ConnectivityManager conManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        // A null result means no network is active, so the answer is false.
        if (networkInfo != null) {
            isNetConnection = networkInfo.isAvailable();
        } else {
            isNetConnection = false;
        }
        return isNetConnection;
    }
}
