package com.evtanix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Gives this install a stable device id: derived from ANDROID_ID when the system offers a usable
 * one, otherwise a random UUID. Either way it is kept in the app's preferences so it never changes.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    /** The value a batch of old devices all report, so it identifies nothing. */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static volatile DeviceUuidFactory sInstance;

    private final UUID uuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String stored = prefs.getString(PREFS_DEVICE_ID, null);
        UUID id = null;
        if (stored != null) {
            try {
                id = UUID.fromString(stored);
            } catch (IllegalArgumentException ignored) {
                // a damaged value is replaced below
            }
        }
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
                id = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            } else {
                id = UUID.randomUUID();
            }
            prefs.edit().putString(PREFS_DEVICE_ID, id.toString()).apply();
        }
        uuid = id;
    }

    public static DeviceUuidFactory getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceUuidFactory.class) {
                if (sInstance == null) {
                    sInstance = new DeviceUuidFactory(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return sInstance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
