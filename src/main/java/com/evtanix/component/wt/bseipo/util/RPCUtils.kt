/*
 * Maps numeric market codes 1 to 12 to Chinese exchange or market names for display.
 */
package com.evtanix.component.wt.bseipo.util

object RPCUtils {
    /**
     * 获取交易所名称
     * @param marketCode 市场代码
     * @return 交易所名称
     */
    fun getExchangeName(marketCode: Int): String {
        // Any code outside 1–12, including 0 and negatives, falls through to the unknown label.
        return when (marketCode) {
            1 -> "深圳A股"
            2 -> "上海A股"
            3 -> "深圳B股"
            4 -> "上海B股"
            5 -> "三板A"
            6 -> "三板B"
            7 -> "开放基金"
            8 -> "沪港通"
            9 -> "深港通"
            10 -> "北交所"
            11 -> "港交所"
            12 -> "美股"
            else -> "未知"
        }
    }
}
