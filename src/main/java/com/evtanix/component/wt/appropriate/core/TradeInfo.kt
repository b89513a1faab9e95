/*
 * Holds a trade's symbol, market, business, action, price, position and risk details as a
 * read-only object that other code can create only through build. The caller sets fields on a
 * mutable Builder inside a lambda, and build then copies them into the private constructor.
 */
package com.evtanix.component.wt.appropriate.core

class TradeInfo private constructor(
    val symbol: String,
    val symbolName: String = "",
    val marketType: MarketType,
    val businessType: BusinessType = BusinessType.STOCK,
    val action: ActionType,
    val priceType: PriceType = PriceType.UNDEFINED,
    val positionType: PositionType = PositionType.UNDEFINED,
    val symbolType: SymbolType = SymbolType.UNDEFINED,
    val isApplyStockKCB: Boolean = false,
    val stockHolder: String? = null,
    val riskInfo: RiskInfo? = null
)  {

    /**
     * Holds the defaults that build uses for any field the block leaves unset, including an empty
     * symbol and MarketType.Undefine, which the constructor does not default.
     */
    class Builder (
        var symbol: String = "",
        var symbolName: String = "",
        var marketType: MarketType = MarketType.Undefine,
        var businessType: BusinessType = BusinessType.STOCK,
        var action: ActionType = ActionType.UNDEFINED,
        var priceType: PriceType = PriceType.UNDEFINED,
        var positionType: PositionType = PositionType.UNDEFINED,
        var symbolType: SymbolType = SymbolType.UNDEFINED,
        var isApplyStockKCB: Boolean = false,
        var stockHolder: String? = null,
        var riskInfo: RiskInfo? = null,
    )

    companion object {
        /**
         * With a null block, the result uses only Builder defaults.
         */
        fun build(block: (Builder.() -> Unit)? = null): TradeInfo {
            val builder = Builder()
            if (block != null) {
                builder.block()
            }
            // The arguments are positional, so their order must match the constructor's
            // parameters, and a new field must be added to Builder and to this call.
            return TradeInfo(
                builder.symbol, builder.symbolName, builder.marketType, builder.businessType, builder.action,
                builder.priceType, builder.positionType, builder.symbolType, builder.isApplyStockKCB, builder.stockHolder, builder.riskInfo)
        }
    }
}
