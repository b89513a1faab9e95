package com.evtanix.component.wt.margintransaction.feature.extension

/**
 * Error codes of the margin data sources: -1xxx parsing, -2xxx accounts, -3xxx requests.
 * NO_MULLIST_DATA is the server's "no rows" reply code and counts as an empty result.
 */
enum class ERROR(val code: Int, val message: String) {
    DEFAULT(-1, ""),
    PARSE_ERROR(-1001, "数据解析失败"),
    NO_DATA(-1002, "数据为空"),
    NO_MULLIST_DATA(201, "多行数据为空"),
    NO_FUND_ACCOUNT_ERROR(-2001, "未查询到相关资金帐号"),
    NO_STOCKHOLDER(-2002, "未查询到相关股东帐号"),
    REQUEST_ERROR(-3001, "请求失败"),
}
