package com.evtanix.component.wt.neeq.feature.base.data

/**
 * A stock's transfer method (how it trades) and the name shown for it.
 */
data class TransferType(val type: Type, val name: String) {

    enum class Type {
        NEGOTIATING_TRANSFER, // 协议转让
        MARKET_MAKER_TRANSFER, // 做市转让
        CALL_AUCTION, // 集合竞价转让
        CALL_AUCTION_AND_CONTINUOUS_AUCTION, // 集合竞价+连续竞价转让
        PUBLIC_ISSUE, // 公开发行
        OTHER_TYPE, // 其他类型
        UNDEFINED
    }

    companion object {
        /** The value used before a stock's transfer method is known. */
        @JvmStatic
        fun defaultType() = TransferType(Type.UNDEFINED, "")
    }
}
