package com.evtanix.android.component.hq.selfstock.database;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.evtanix.android.component.hq.selfstock.database";

  public static final String BUILD_TYPE = "release";
}
