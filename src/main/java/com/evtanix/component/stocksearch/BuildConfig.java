package com.evtanix.component.stocksearch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.component.stocksearch";
  public static final String BUILD_TYPE = "release";
}
