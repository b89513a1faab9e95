package com.evtanix.hq.hquicontroller;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.hq.hquicontroller";
  public static final String BUILD_TYPE = "release";
}
