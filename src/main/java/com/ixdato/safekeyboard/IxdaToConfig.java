/*
 * Holds process-wide static settings and the license state. setNlicenseKey in NKeyBoardTextField
 * writes licenseKey, statusCode and statusInfo. The field's registration check and its status
 * dialog read them back through the getters.
 */
package com.ixdato.safekeyboard;

public class IxdaToConfig {

    static String licenseKey=null;

    /**
     * Keeps the int default until a key is registered; hasRegisterSucc compares it with the
     * success code, so the keyboard stays locked until then.
     */
    static int statusCode;

    static String statusInfo = "请先设置授权码";

    public static boolean ALLOW_ANY_ERROR=false;

    public static boolean MUST_D_J=true;

    public static boolean DEBUG=false;

    public static String getBranchName(){
        return "main";
    }


    public static boolean ENABLE_ERROR_THROW=true;

    public static boolean DISABLE_SHADOW=false;

    public static String BRANCH_MAIN="main";
    public static String BRANCH_BANK="bank";

    public static int getStatusCode() {
        return statusCode;
    }

    public static String getStatusInfo() {
        return statusInfo;
    }

    public static final String TAG = "ixdato_debug";
    public static final String KEYBOARD_FILE_FROM_ASSETS_DEFAULT = "ixdato";
    public static final String TAG_WRAP = "[" + TAG + "]";

    public static final String FONT_PATH = "fonts";
}
