package com.evtanix.android.framework.ui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.android.framework.ui";
  public static final String BUILD_TYPE = "release";
}
