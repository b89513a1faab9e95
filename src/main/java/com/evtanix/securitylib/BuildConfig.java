package com.evtanix.securitylib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evtanix.securitylib";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.evtanix.securitylib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20230317;
  public static final String VERSION_NAME = "1.0.12";
  public static final String GIT_HASH = "d41c00c";
  public static final String AES_SUFFIX = ".comHexinSecurityLibAes";
  public static final String KEY_HEX = "YOUR_AES_KEY_HEX";
  public static final String IV_HEX = "0102030405060708";
  public static final String SHA1_DIGEST = "77f14aeabb5620a3b98bc0008dc4e4650ec61f35";
}
