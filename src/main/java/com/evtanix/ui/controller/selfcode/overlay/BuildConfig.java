package com.evtanix.ui.controller.selfcode.overlay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.ui.controller.selfcode.overlay";
  public static final String BUILD_TYPE = "release";
}
