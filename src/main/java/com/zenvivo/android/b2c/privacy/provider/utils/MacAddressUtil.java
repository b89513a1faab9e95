/*
 * Reads the device's Wi-Fi MAC address as a string. getMacAddress first walks the Java network
 * interfaces for the one named wlan0 and formats its hardware address as uppercase hex pairs
 * joined by colons. When that yields null, it falls back to WifiManager's connection info. If both
 * fail, or an exception is thrown, it returns the empty string.
 */
package com.zenvivo.android.b2c.privacy.provider.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class MacAddressUtil {
    private static final String DEFAULT_VALUE = "";


    /**
     * 转换mac地址格式
     */
    private static String getAddressByBytes(byte[] macBytes) {
        // Example: bytes {0x0A, 0xFF} give "0A:FF:", and removing the last colon gives "0A:FF";
        // %02X on a negative byte prints its unsigned value, so -1 becomes FF.
        StringBuilder macSb = new StringBuilder();
        for (byte b : macBytes) {
            macSb.append(String.format("%02X:", b));
        }
        // The guard keeps an empty array from failing in deleteCharAt; it yields "".
        if (macSb.length() > 0) {
            macSb.deleteCharAt(macSb.length() - 1);
        }
        return macSb.toString();
    }

    /**
     * 通过网络接口获取Mac地址
     */
    private static String getMacAddressSdk23() {
        String macAddress = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // A null enumeration returns null, so getMacAddress moves on to WifiManager.
            if (networkInterfaces == null) {
                return null;
            }

            macAddress = getMacAddressByNetworkInterface(networkInterfaces);
            return macAddress;
        } catch (SocketException e) {
            PrivacyLog.e("getMacAddressSdk23 error:" + Log.getStackTraceString(e));
        }
        // Reached only after a SocketException, with macAddress still null, which also sends the
        // caller to the fallback.
        return macAddress;
    }

    /**
     * 获取mac地址
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context ct) {

        try {
            String aSdkAfter23 = getMacAddressSdk23();
            // A non-null result here is never empty, because the interface scan only formats
            // arrays of nonzero length.
            if (aSdkAfter23 != null) {
                return aSdkAfter23;
            }
            WifiManager wifiManager = (WifiManager) ct.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return DEFAULT_VALUE;
            }

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                // The WifiManager value is returned as it is, not put through getAddressByBytes.
                return wifiInfo.getMacAddress();
            }

        } catch (Exception e) {
            PrivacyLog.e("getMacAddress error:" + Log.getStackTraceString(e));
        }
        return DEFAULT_VALUE;
    }

    private static String getMacAddressByNetworkInterface(Enumeration<NetworkInterface> networkInterfaces) {
        String macAddress = null;
        NetworkInterface netWork;
        byte[] addr = null;
        while (networkInterfaces.hasMoreElements()) {
            netWork = networkInterfaces.nextElement();
            if (netWork == null) {
                continue;
            }
            // Only the interface named wlan0 is read; every other interface is skipped.
            if (!"wlan0".equals(netWork.getName())) {
                continue;
            }
            try {
                addr = netWork.getHardwareAddress();
            } catch (SocketException e) {
                // A failing interface is logged and the loop goes on to the next element.
                PrivacyLog.e("netWork.getHardwareAddress error:" + Log.getStackTraceString(e));
            }
            if (addr != null && addr.length != 0) {
                macAddress = getAddressByBytes(addr);
                // Stops at the first wlan0 with a non-empty address.
                break;
            }
        }
        return macAddress;
    }
}
