package com.soltetra.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Video settings of this device, kept in the "video_config" preferences. Nothing writes them, so
 * the defaults apply (videoOverlay 0: the local preview uses a normal surface).
 */
public class ConfigService {

    private static final String PREFS_NAME = "video_config";

    public static ConfigEntity LoadConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        ConfigEntity config = new ConfigEntity();
        config.videoOverlay = prefs.getInt("videoOverlay", 0);
        return config;
    }

    /** The loaded settings. */
    public static class ConfigEntity {
        /** Nonzero: the local preview surface is a push-buffer (overlay) surface. */
        public int videoOverlay;
    }
}
