package com.evtanix.ui.controller.dpbid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.ui.controller.dpbid";
  public static final String BUILD_TYPE = "release";
}
