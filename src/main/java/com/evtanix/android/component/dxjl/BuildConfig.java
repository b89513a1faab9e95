package com.evtanix.android.component.dxjl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evtanix.android.component.dxjl";
  public static final String BUILD_TYPE = "release";
}
