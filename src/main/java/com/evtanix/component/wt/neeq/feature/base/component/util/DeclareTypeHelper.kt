/*
 * Picks which declaration options a trading screen offers, from the business type, the transfer
 * type and the isYxg flag. Each option is a DeclareType that pairs a PriceType with that type's
 * typeName. getDeclareTypes checks the business type first and hands off to one private builder
 * per case. Only business types other than BLOCK_TRADE, PREFERRED_STOCK and NORMAL reach its own
 * transfer-type switch.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.DeclareType
import com.evtanix.component.wt.neeq.feature.base.data.PriceType
import com.evtanix.component.wt.neeq.feature.base.data.TransferType

object DeclareTypeHelper {

    fun getDeclareTypes(
        type: TransferType.Type,
        isYxg: Boolean,
        businessType: BusinessType
    ): List<DeclareType>? {

        // Business type takes priority: for example BLOCK_TRADE with NEGOTIATING_TRANSFER still
        // yields only the block-trade option.
        if (businessType == BusinessType.BLOCK_TRADE) {
            return getBlockTradeDeclareTypes()
        }

        if (businessType == BusinessType.PREFERRED_STOCK) {
            return getDeclareTypesByYxg(type, isYxg)
        }

        if (businessType == BusinessType.NORMAL) {
            return getDeclareTypesByTransfer(type)
        }

        when (type) {
            TransferType.Type.NEGOTIATING_TRANSFER -> { // 1. 协议转让
                return getNegotiatingDeclareTypes()
            }

            TransferType.Type.MARKET_MAKER_TRANSFER, // 2. 做市转让
            TransferType.Type.CALL_AUCTION, // 3. 集合竞价转让
            TransferType.Type.CALL_AUCTION_AND_CONTINUOUS_AUCTION -> { // 4. 集合竞价转让&连续竞价转让
                // With isYxg set only the limit option is offered; otherwise block trade is
                // offered after limit.
                return if (isYxg) {
                    arrayListOf(DeclareType(PriceType.LIMIT, PriceType.LIMIT.typeName))
                } else {
                    arrayListOf(
                        DeclareType(PriceType.LIMIT, PriceType.LIMIT.typeName),
                        DeclareType(PriceType.BLOCK_TRADE, PriceType.BLOCK_TRADE.typeName)
                    )
                }

            }

            else -> {}
        }

        // Reached for any other transfer type, so callers must handle null.
        return null
    }

    /**
     * Builds a new list on every call, so a caller that changes its list does not affect other
     * callers.
     */
    private fun getNegotiatingDeclareTypes(): ArrayList<DeclareType> {
        return arrayListOf(
            DeclareType(PriceType.PRICING, PriceType.PRICING.typeName),
            DeclareType(
                PriceType.CONFIRM,
                PriceType.CONFIRM.typeName
            ),
            DeclareType(PriceType.PRIVATELY_TRANSFER, PriceType.PRIVATELY_TRANSFER.typeName)
        )
    }

    /**
     * NORMAL business: negotiating transfer gets the three negotiating options, the auction and
     * market-maker types get limit only, and any other type gets null.
     */
    private fun getDeclareTypesByTransfer(type: TransferType.Type): ArrayList<DeclareType>? {
        when (type) {
            TransferType.Type.NEGOTIATING_TRANSFER -> { // 1. 协议转让
                return getNegotiatingDeclareTypes()
            }

            TransferType.Type.MARKET_MAKER_TRANSFER,
            TransferType.Type.CALL_AUCTION, // 3. 集合竞价转让
            TransferType.Type.CALL_AUCTION_AND_CONTINUOUS_AUCTION -> { // 4. 集合竞价转让&连续竞价转让
                return arrayListOf(DeclareType(PriceType.LIMIT, PriceType.LIMIT.typeName))
            }

            else -> {}
        }

        return null
    }

    /**
     * Preferred stock: the negotiating options are offered only when the transfer is negotiating
     * and isYxg is true; every other combination falls back to limit, so this never returns null.
     */
    private fun getDeclareTypesByYxg(
        type: TransferType.Type,
        isYxg: Boolean
    ): ArrayList<DeclareType> {
        return if (type == TransferType.Type.NEGOTIATING_TRANSFER && isYxg) {
            getNegotiatingDeclareTypes()
        } else {
            arrayListOf(DeclareType(PriceType.LIMIT, PriceType.LIMIT.typeName))
        }
    }

    private fun getBlockTradeDeclareTypes():ArrayList<DeclareType> {
        return arrayListOf(
            DeclareType(PriceType.BLOCK_TRADE, PriceType.BLOCK_TRADE.typeName)
        )
    }
}
