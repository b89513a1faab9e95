package com.drateto.core.config;

/**
 * Process-wide switches of the quote SDK.
 */
public class SDKConfig {
    /** requests are only sent while the app is in the foreground */
    public static volatile boolean isSDKForeGround = true;
}
