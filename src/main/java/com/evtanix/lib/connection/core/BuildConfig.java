package com.evtanix.lib.connection.core;

public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String LIBRARY_ID = "com.evtanix.lib.connection.core";

  public static final String BUILD_TYPE = "release";
}
