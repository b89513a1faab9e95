package com.evtanix.component.assets.shared

/**
 * Cash-flow record type, derived from the transaction type text by parseType.
 */
enum class HACLiuShuiType {
    HACLiuShuiType_Buy,     // 买入
    HACLiuShuiType_Sell,    // 卖出
    HACLiuShuiType_MQHQ,    // 买券还券
    HACLiuShuiType_RQMC,    // 融券卖出
    HACLiuShuiType_UnKnown;  // 其他
}
