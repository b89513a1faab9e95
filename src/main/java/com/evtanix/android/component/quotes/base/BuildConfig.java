package com.evtanix.android.component.quotes.base;

/**
 * Automatically generated file. Do not modify!
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.android.component.quotes.base";
  public static final String BUILD_TYPE = "release";
}
