/*
 * Shared self-stock constants: the group cap, the -1 sentinels, the placeholder and separator
 * strings, the map keys for a stock's code, name, market and group, and the preference file and
 * key names for the edit tip.
 */
package com.evtanix.android.component.hq.selfstock.ui.common

object SelfStockConstant {
    // 自选股分组上限
    const val MAX_GROUP_SIZE = 1024
    const val INVALID_VALUE = -1
    const val EMPTY_PLACEHOLDER = "--"
    const val EMPTY = ""
    const val SEPARATOR = "|"
    const val UNDERSCORE = "_"

    const val NULL_PLACEHOLDER = "--"
    const val NO_VALUE = -1
    const val KEY_STOCK_CODE = "stockcode"
    const val KEY_STOCK_NAME = "stockname"
    const val KEY_STOCK_MARKET = "stockmarket"
    const val KEY_GROUP_ID = "groupid"

    // 含有分组的个股重新收藏到其他分组引导文案展示情况
    // SP文件相关处理
    const val SP_NAME_EDIT_TIP_SHOWN = "sp_name_edit_its_group_is_tip_show"
    const val SP_KEY_EDIT_TIP_SHOWN = "sp_key_edit_its_group_is_tip_show"
}
