package com.evtanix.hq.touch;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.hq.touch";
  public static final String BUILD_TYPE = "release";
}
