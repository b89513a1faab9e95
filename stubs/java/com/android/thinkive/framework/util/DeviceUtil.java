// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** Device facts the framework reports to servers. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * The Wi-Fi MAC address as the platform reports it (recent systems give a fixed placeholder),
     * or "" when it cannot be read.
     */
    public static String getMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (SecurityException e) {
            return "";
        }
    }
}
