/*
 * Supplies device details through IDevice. It returns an ID from the in-memory DeviceIdUtils value
 * or, failing that, from preferences; an IPv4 address found by scanning the network interfaces;
 * and a MAC address from NetUtils.
 */
package com.jalvirex.android.app_engine.impl;

import android.content.Context;
import android.text.TextUtils;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.interfaces.IDevice;
import com.obdatro.imaster.utils.DeviceIdUtils;
import com.obdatro.imaster.utils.PreferencesUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 设备信息: the app's device code, the device's IPv4 address and its MAC address.
 */
public class DeviceImpl implements IDevice {

    private final Context mContext;

    public DeviceImpl(Context context) {
        mContext = context;
    }

    @Override
    public String getDeviceId() {
        // The in-memory DEVICE_ID wins whenever it is non-empty. Otherwise the stored preference
        // is read, and "" comes back when neither has a value.
        if (!TextUtils.isEmpty(DeviceIdUtils.DEVICE_ID)) {
            return DeviceIdUtils.DEVICE_ID;
        }
        return PreferencesUtils.getString(mContext, DeviceIdUtils.SP_KEY_DEVICE_ID, "");
    }

    /** The first non-loopback IPv4 address, or "" when there is none. */
    @Override
    public String getIP() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces and addresses are walked in the order the system reports them, and the
            // first match is returned. With Wi-Fi and mobile both up, that can be either one. IPv6
            // addresses are skipped.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // No readable interface: no address.
        }
        return "";
    }

    @Override
    public String getMAC() {
        return NetUtils.getMacAddress(mContext);
    }
}
