/*
 * Models withdrawal list rows as a closed hierarchy: a title row, a non-cancelable content row, or
 * a full order record. Each case adds getters ending in Alias that return their backing property
 * unchanged.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean

sealed class WithdrawalItem {

    data class Title(
        val title: CharSequence
    ) : WithdrawalItem() {
        // Name the withdrawal adapter reads.
        val titleAlias: CharSequence get() = title
    }

    data class NoCancelableItem(
        val content: CharSequence
    ) : WithdrawalItem() {
        // Name the withdrawal adapter reads.
        val contentAlias: CharSequence get() = content
    }

    /**
     * All order fields are preformatted strings except realRow, so price or amount arithmetic must
     * parse them first.
     */
    data class WithdrawalInfo(
        val code: String,
        val name: String,
        val tradeMarket: String,
        val time: String,
        val priceOrder: String,
        val priceDeal: String,
        val amountOrder: String,
        val amountDeal: String,
        val type: String,
        val status: String,
        val withdrawalId: String,
        val phaseTrade: String,
        val category: String,
        val realRow: Int
    ) : WithdrawalItem() {
        // Names the withdrawal table and adapter read.
        val phaseTradeAlias: String get() = phaseTrade
        /**
         * Aliases are computed getters outside the primary constructor, so data-class equals,
         * hashCode, copy and toString ignore them.
         */
        val realRowAlias: Int get() = realRow
        val codeAlias: String get() = code
        val nameAlias: String get() = name
        val tradeMarketAlias: String get() = tradeMarket
        val priceOrderAlias: String get() = priceOrder
        val priceDealAlias: String get() = priceDeal
        val amountOrderAlias: String get() = amountOrder
        val amountDealAlias: String get() = amountDeal
    }

}
