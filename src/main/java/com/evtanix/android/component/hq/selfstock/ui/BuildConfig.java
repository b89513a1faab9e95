package com.evtanix.android.component.hq.selfstock.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.evtanix.android.component.hq.selfstock.ui";

  public static final String BUILD_TYPE = "release";
}
