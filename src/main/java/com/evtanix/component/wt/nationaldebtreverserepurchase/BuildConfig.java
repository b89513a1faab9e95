package com.evtanix.component.wt.nationaldebtreverserepurchase;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.evtanix.component.wt.nationaldebtreverserepurchase";
  public static final String buildType = "release";
}
