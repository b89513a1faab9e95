package com.evtanix.selfstock;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.selfstock";
  public static final String BUILD_TYPE = "release";
}
