/*
 * Holds compile-time Int and String constants for transaction pre-settings: type, action and
 * status codes, flag values, and the pieces of a settings file name and a settings key.
 */
package com.evtanix.component.wt.transaction.presettings.util

// 交易预设相关常量
object PreSettingConstants {
    const val TYPE_CODE_3 = 3
    const val TYPE_CODE_4 = 4
    const val FILE_NAME_SUFFIX = "_transaction_pre_settings"
    const val FILE_EXTENSION = ".dat"
    const val TRADE_SETTING_KEY ="TradeSetting"
    /**
     * NONE_CODE and UNSET_CODE share the value -1, so a comparison against either one also matches
     * the other.
     */
    const val NONE_CODE = -1
    const val ACTION_CODE_1001 = 1001
    const val ACTION_CODE_1002 = 1002
    const val ACTION_CODE_1003 = 1003
    const val ACTION_CODE_1004 = 1004
    const val ACTION_CODE_1005 = 1005
    const val ACTION_CODE_1021 = 1021
    const val ACTION_CODE_1022 = 1022
    const val ACTION_CODE_1023 = 1023
    const val ACTION_CODE_1024 = 1024
    const val ACTION_CODE_1025 = 1025
    const val ACTION_CODE_1041 = 1041
    const val ACTION_CODE_1042 = 1042
    const val ACTION_CODE_1061 = 1061

    const val STATUS_CODE_2000 = 2000
    const val STATUS_CODE_2001 = 2001
    const val STATUS_CODE_2002 = 2002
    const val STATUS_CODE_2003 = 2003
    const val STATUS_CODE_2004 = 2004
    const val STATUS_CODE_2999 = 2999
    const val UNSET_CODE = -1
    /**
     * These flags are Ints rather than a Boolean, so a flag field can hold a third value,
     * FLAG_TWO.
     */
    const val FLAG_OFF = 0
    const val FLAG_ON = 1
    const val FLAG_TWO = 2

}
