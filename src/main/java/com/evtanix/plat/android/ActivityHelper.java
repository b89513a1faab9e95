/*
 * Holds shared constants: six string keys and nine int flags numbered one to nine. They sit on an
 * interface, so implementers inherit them unqualified.
 */
package com.evtanix.plat.android;

public interface ActivityHelper {
    String SHOW_FUNCTION_NOW = "showFunctionNow";
    String LAND_FUNCTION_TYPE = "landFunctionType";
    String ANIMATION = "animation";
    String RELOGIN_NOTICE = "relogin_notice";
    String REQUEST_CODE = "requestCode";
    String URL = "url";

    int FLAG_1 = 1;
    int FLAG_2 = 2;
    int FLAG_3 = 3;
    int FLAG_4 = 4;
    int FLAG_5 = 5;
    int FLAG_6 = 6;
    int FLAG_7 = 7;
    int FLAG_8 = 8;
    int FLAG_9 = 9;
}
