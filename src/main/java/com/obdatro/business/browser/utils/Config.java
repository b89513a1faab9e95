/*
 * Holds constants shared by the browser bridge code: user-agent key names, a package name and an
 * "Action" suffix, request type names, device and app identifiers, and HTTP result codes.
 */
package com.obdatro.business.browser.utils;

public class Config {
  public static final String UA_DEFAULT = "default";
  public static final String UA_APP_TYPE = "appType";
  public static final String UA_DEVICE_TYPE = "deviceType";
  public static final String UA_APP_VERSION = "appVersion";

  public static final String ACTION_PACKAGE_NAME = "com.obdatro.business.browser.action";
  public static final String ACTION_CLASS_SUFFIX = "Action";

  public static final String PHP_TYPE = "php";
  public static final String JAVA_TYPE = "java";
  public static final String TRADE_TYPE = "trade";
  public static final String OPENING_TYPE = "opening";
  public static final String WEB_TYPE = "web";

  public static final String DEVICE_TYPE = "Android";
  public static final String APP_TYPE = "1";

  public static final String WEB_OBDATRO = "obdatro";

  /**
   * Passed as httpCode to the page by the request classes when a call succeeds.
   */
  public static final int HTTP_SUCCESS_CODE = 200;
  public static final int OTHER_ERROR_CODE = -1;

  /**
   * A compile-time constant, so code that tests it is fixed when compiled.
   */
  public static final boolean debuggable = true;

}
