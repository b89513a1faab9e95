package com.evtanix.vangogh;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.evtanix.vangogh";
  public static final String buildType = "release";
}
