package com.evtanix.liveeventbus;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.liveeventbus";
  public static final String BUILD_TYPE = "release";
}
