package com.evtanix.component.wt.blocktrade;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.evtanix.component.wt.blocktrade";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
