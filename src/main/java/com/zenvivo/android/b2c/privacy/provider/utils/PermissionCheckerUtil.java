package com.zenvivo.android.b2c.privacy.provider.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks the runtime permissions the privacy layer needs before it asks the system for device data.
 */
public class PermissionCheckerUtil {

    /** True when the app may read phone state (device id, IMEI, IMSI, SIM serial). */
    public static boolean hasPermissionGetPhoneInfo(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
