package com.evtanix.component.wt.protobuf;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evtanix.component.wt.protobuf";
  public static final String BUILD_TYPE = "release";
}
