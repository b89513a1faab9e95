package com.evtanix.component.rpc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.component.rpc";
  public static final String BUILD_TYPE = "release";
}
