package com.evtanix.hardware;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.hardware";
  public static final String BUILD_TYPE = "release";
}
