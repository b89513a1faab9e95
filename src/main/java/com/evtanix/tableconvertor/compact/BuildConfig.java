package com.evtanix.tableconvertor.compact;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.tableconvertor.compact";
  public static final String BUILD_TYPE = "release";
}
