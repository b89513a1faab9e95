/*
 * Shared names and codes for the upgrade flow: intent actions and extra keys for download
 * broadcasts, notification and message codes from 256 to 261, the preferences file name, and a
 * pattern for beta-check keys.
 */
package com.obdatro.business.upgrade;

/**
 * description： 升级相关变量
 */
public class Constants {
    public static final String INTENT_ACTION_DOWN_FINISH = "INTENT_ACTION_DOWN_FINISH";
    public static final String INTENT_ACTION_DIALOG_DISMISS = "INTENT_ACTION_DIALOG_DISMISS";
    public static final String INTENT_DOWN_LOAD_CONTENT_KEY = "INTENT_DOWN_LOAD_CONTENT_KEY";
    public static final String INTENT_DOWN_LOAD_URL_KEY = "INTENT_DOWN_LOAD_URL_KEY";
    public static final String INTENT_DOWN_LOAD_VERSION_KEY = "INTENT_DOWN_LOAD_VERSION_KEY";
    public static final String INTENT_DOWN_FILE_PATH_KEY = "INTENT_DOWN_FILE_PATH_KEY";
    public static final String INTENT_DOWN_FILE_NAME_KEY = "INTENT_DOWN_FILE_NAME_KEY";


    /**
     * 升级通知
     */
    public static final int NOTIFICATION_UPDATE = 256;

    public static final int CANCEL_NOTIFICATION = 259;

    public static final int CREATE_FAIL_NOTIFICATION = 260;

    public static final int CREATE_FINISH_NOTIFICATION = 261;

    public static final int DOWN_FINISH = 257;

    public static final int DOWN_FAIL = 258;

    /**
     * BetaCheckManager opens the SharedPreferences file with this name in private mode.
     */
    public static final String UPGRADE = "upgrade";

    public static final String BETA_VERSION = "package_check_beta_%s";

}
