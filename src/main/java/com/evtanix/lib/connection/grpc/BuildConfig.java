package com.evtanix.lib.connection.grpc;

public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String LIBRARY_ID = "com.evtanix.lib.connection.grpc";

  public static final String BUILD_TYPE = "release";
}
