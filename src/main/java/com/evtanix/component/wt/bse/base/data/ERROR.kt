/*
 * Error catalogue pairing numeric codes with user-facing messages. Codes are grouped by range:
 * -1xxx for data, -2xxx for account lookup and -3xxx for requests.
 */
package com.evtanix.component.wt.bse.base.data

enum class ERROR(
    val code: Int,
    val message: String
) {
    DEFAULT(-1,""),

    PARSE_ERROR(-1001, "数据解析失败"),

    NO_DATA(-1002, "数据为空"),

    NO_FUND_ACCOUNT_ERROR(-2001,"未查询到相关资金帐号"),

    NO_STOCKHOLDER(-2002, "未查询到相关股东帐号"),

    REQUEST_ERROR(-3001,"请求失败");
}
