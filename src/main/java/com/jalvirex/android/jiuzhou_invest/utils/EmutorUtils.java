package com.jalvirex.android.jiuzhou_invest.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Locale;

/**
 * Tells whether the app runs on an Android emulator rather than a phone: the build identity of
 * the emulator images (generic/sdk builds, goldfish/ranchu/vbox hardware, Genymotion) or the
 * QEMU device files those images carry.
 */
public class EmutorUtils {

    private static final String[] QEMU_FILES = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/goldfish_pipe",
    };

    public static boolean isEmulator(Context context) {
        return hasEmulatorBuild() || hasQemuFiles();
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static boolean hasEmulatorBuild() {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String manufacturer = lower(Build.MANUFACTURER);
        String brand = lower(Build.BRAND);
        String device = lower(Build.DEVICE);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("vbox")
                || fingerprint.contains("test-keys") && fingerprint.contains("sdk_gphone")
                || model.contains("google_sdk")
                || model.contains("emulator")
                || model.contains("android sdk built for")
                || manufacturer.contains("genymotion")
                || (brand.startsWith("generic") && device.startsWith("generic"))
                || product.equals("sdk")
                || product.startsWith("sdk_")
                || product.equals("google_sdk")
                || product.contains("vbox86p")
                || product.contains("emulator")
                || product.contains("simulator")
                || hardware.equals("goldfish")
                || hardware.equals("ranchu")
                || hardware.contains("vbox86");
    }

    private static boolean hasQemuFiles() {
        for (String path : QEMU_FILES) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (SecurityException ignored) {
                // unreadable paths count as absent
            }
        }
        return false;
    }
}
