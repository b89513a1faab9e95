/*
 * Holds the single-letter transfer codes and turns a raw code string into a TransferType.Type, so
 * callers get a typed value instead of a bare letter.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.feature.base.data.TransferType

object OEMConstants {
    const val TRANSFER_CODE_T = "T"
    const val MARKET_MAKER_CODE_M = "M"

    const val CALL_AUCTION_AND_CONTINUOUS_CODE_B = "B"
    const val CALL_AUCTION_CODE_C = "C"
    const val OTHER_CODE_O = "O"
    const val PUBLIC_ISSUE_CODE_P = "P"

    /**
     * Compares the code by exact, case-sensitive string equality. A null, empty, lowercase or
     * unlisted code falls through to UNDEFINED, so the function never throws. For example, "c"
     * gives UNDEFINED while "C" gives CALL_AUCTION.
     */
    fun TransferTypeCodeToTransferType(transferCode: String?): TransferType.Type {
        return when (transferCode) {
            TRANSFER_CODE_T -> {
                TransferType.Type.PUBLIC_ISSUE
            }
            MARKET_MAKER_CODE_M -> {
                TransferType.Type.MARKET_MAKER_TRANSFER
            }
            CALL_AUCTION_AND_CONTINUOUS_CODE_B -> {
                TransferType.Type.CALL_AUCTION_AND_CONTINUOUS_AUCTION
            }
            CALL_AUCTION_CODE_C -> {
                TransferType.Type.CALL_AUCTION
            }
            OTHER_CODE_O -> {
                TransferType.Type.OTHER_TYPE
            }
            PUBLIC_ISSUE_CODE_P -> {
                TransferType.Type.PUBLIC_ISSUE
            }
            else -> {
                TransferType.Type.UNDEFINED
            }
        }
    }
}
