package com.evtanix.app.property;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evtanix.app.property";
    public static final String BUILD_TYPE = "release";
}
