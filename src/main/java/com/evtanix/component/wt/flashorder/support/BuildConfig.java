package com.evtanix.component.wt.flashorder.support;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evtanix.component.wt.flashorder.support";
    public static final String BUILD_TYPE = "release";
}
