package com.evtanix.lib.communication;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evtanix.lib.communication";
  public static final String BUILD_TYPE = "release";
}
