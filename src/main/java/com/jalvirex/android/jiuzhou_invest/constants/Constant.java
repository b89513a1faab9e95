/*
 * Holds shared key strings for Bundles and stored data, numeric info-type codes, and endpoint URLs
 * built on the configured Java API base.
 */
package com.jalvirex.android.jiuzhou_invest.constants;

import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;

public class Constant {
    /**
     * Compile-time String constants like these are inlined into calling code, so changing one
     * means recompiling every class that uses it.
     */
    public static final String LOGIN_MODULUS = "login_modulus";
    public static final String LOGIN_PUBLIC_EXPONENT = "login_public_exponent";
    public static final String LOGIN_MAIN_DATA = "login_main_data";
    public static final String LOGIN_CAPITAL_DATA = "login_capital_data";
    public static final String LOGIN_ASYNC_CAPITAL_DATA = "login_async_capital_data";
    public static final String LOGIN_IS_CAPITAL_LOGIN_DATA = "login_is_capital_login_data";
    public static final String LOGIN_CONNECT_ACCOUNT = "login_connect_account";
    public static final String LOGIN_BUNDLE = "login_bundle";
    public static final String REGISTER_LOGIN_DATA = "register_login_data";
    public static final String INIT_DEVICE_CODE = "init_device_code";
    public static final String SYSTEM_ANNOUNCEMENT_CONTENT = "system_announcement_content";
    public static final String SYSTEM_ANNOUNCEMENT_TITLE = "system_announcement_title";
    public static final String SIDI_JSESSIONID = "sidi_jsessionid";
    public static final String SIDI_SESSIONID = "sidi_sessionid";
    public static final String SIDI_CUSTCODE = "sidi_custcode";

    public static final String NEWSCONTENT = "newscontent";
    /**
     * Six distinct codes, numbered 1 through 6.
     */
    public static final int INFO_TYPE_NEWS = 1;
    public static final int INFO_TYPE_RESEARCH = 2;
    public static final int INFO_TYPE_REPORT = 3;
    public static final int INFO_TYPE_F10 = 4;
    public static final int INFO_TYPE_XFRL_DETAIL = 5;
    public static final int INFO_TYPE_ZIXUN = 6;

    /**
     * Not a compile-time constant. It is read once, when Constant is first initialized, so a later
     * change to the environment config does not update it or the URLs built from it below.
     */
    public static final String BASE_URL = EnvironmentConfig.getJavaApiUrl();
    /**
     * Each path is appended directly with no separator added, so the base URL must already end
     * with any separator the path needs.
     */
    public static final String GET_ADVERTISEMENT = BASE_URL + "activity-managent/api/app/advertisement/screen/list";
    public static final String GET_ADVERTISEMENT_POP = BASE_URL + "activity-managent/api/app/advertisement/popup/list";
    public static final String GET_UPGRADE = BASE_URL + "activity-managent/api/app/advertisement/upgrade";
}
