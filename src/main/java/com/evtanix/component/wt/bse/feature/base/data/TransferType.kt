/*
 * Pairs a trading-method category with a display name; each enum constant carries its own Chinese
 * label.
 */
package com.evtanix.component.wt.bse.feature.base.data

data class TransferType(
    val type: Type,
    val name: String,
) {
    companion object {
        @JvmStatic
        val EMPTY = TransferType(Type.UNDEFINED, "")
    }

      enum class Type(val typeName: String) {
        CALL_AUCTION_AND_CONTINUOUS_AUCTION("集合竞价+连续竞价"), // 0
        CALL_AUCTION("集合竞价"), // 1

        MARKET_MAKER_TRANSFER("做市转让"), // 2
        OTHER_TYPE("其他方式"), // 3
        NEGOTIATING_TRANSFER("协议转让"), // 4

        PUBLIC_ISSUE("公开发行"), // 5
        UNDEFINED("")
    }
}
