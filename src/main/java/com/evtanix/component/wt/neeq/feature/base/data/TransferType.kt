package com.evtanix.component.wt.neeq.feature.base.data

import com.evtanix.component.wt.neeq.feature.base.data.source.OEMConstants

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

    /**
     * The transfer-type code the OEM order request sends (key 35330), the reverse of
     * OEMConstants.TransferTypeCodeToTransferType; "" when the type has no code.
     */
    val code: String
        get() = when (type) {
            Type.NEGOTIATING_TRANSFER -> OEMConstants.TRANSFER_CODE_T
            Type.MARKET_MAKER_TRANSFER -> OEMConstants.MARKET_MAKER_CODE_M
            Type.CALL_AUCTION_AND_CONTINUOUS_AUCTION -> OEMConstants.CALL_AUCTION_AND_CONTINUOUS_CODE_B
            Type.CALL_AUCTION -> OEMConstants.CALL_AUCTION_CODE_C
            Type.OTHER_TYPE -> OEMConstants.OTHER_CODE_O
            Type.PUBLIC_ISSUE -> OEMConstants.PUBLIC_ISSUE_CODE_P
            Type.UNDEFINED -> ""
        }

    companion object {
        /** The value used before a stock's transfer method is known. */
        @JvmStatic
        fun defaultType() = TransferType(Type.UNDEFINED, "")
    }
}
