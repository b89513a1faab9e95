/*
 * Holds shared string constants: the base URL for web pages bundled in the app's assets, the light
 * and dark mode names, and the parameter key names.
 */
package com.obdatro.imaster.basics.web.bridge.utils;

public class Constant {

    public static final String WEB_PROJECT_LOCAL_URL = "file:///android_asset/web/";

    public static final String MODE_LIGHT = "light";
    public static final String MODE_DARK = "dark";

    // KEY
    public static final String PARAMS_URL = "url";
    public static final String PARAMS_TITLE = "title";
    public static final String PARAMS_NEED_BOOT = "need_boot";
    public static final String PARAMS_PARAMS = "params";

}
