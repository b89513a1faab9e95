package com.evtanix.component.wt.bse.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.evtanix.component.wt.bse.base";
  public static final String BUILD_TYPE = "release";
}
