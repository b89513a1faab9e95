package com.evtanix.android.dialogmanager;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.android.dialogmanager";
  public static final String BUILD_TYPE = "release";
}
