package com.evtanix.selfstock.multistock;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.selfstock.multistock";
  public static final String BUILD_TYPE = "release";
}
