package com.evtanix.component.ui.resources.hqres;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.component.ui.resources.hqres";
  public static final String BUILD_TYPE = "release";
}
