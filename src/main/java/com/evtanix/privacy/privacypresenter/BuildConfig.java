package com.evtanix.privacy.privacypresenter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.privacy.privacypresenter";
  public static final String BUILD_TYPE = "release";
}
