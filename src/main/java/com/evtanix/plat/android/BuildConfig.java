package com.evtanix.plat.android;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.evtanix.plat.android";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "officalQsRpc";
    public static final boolean DEBUG = false;
    public static final String FLAVOR_OFFICIAL = "offical";
    public static final String FLAVOR_QS = "qs";
    public static final String FLAVOR_RPC = "rpc";
}
