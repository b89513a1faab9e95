package com.evtanix.android.hangqing.module21;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evtanix.android.hangqing.module21";
    public static final String BUILD_TYPE = "release";
}
