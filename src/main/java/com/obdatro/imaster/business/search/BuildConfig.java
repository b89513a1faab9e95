package com.obdatro.imaster.business.search;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obdatro.imaster.business.search";
  public static final String BUILD_TYPE = "release";
  public static final String LEAN_CLOUD_APP_ID_VALUE = "YOUR_LEAN_CLOUD_APP_ID";
  public static final String LEAN_CLOUD_APP_KEY_VALUE = "YOUR_LEAN_CLOUD_APP_KEY";
  public static final String LEAN_CLOUD_MI_APP_ID_VALUE = "YOUR_MI_APP_ID";
  public static final String LEAN_CLOUD_MI_APP_KEY_VALUE = "YOUR_MI_APP_KEY";
}
