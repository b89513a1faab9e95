/*
 * Provides static formatting entry points for RPC data, each delegating to ValueFormatter, plus
 * string alias constants naming those formatters. Because the methods are @JvmStatic, Java code
 * can call them directly on RPCFormatHelper. No value checks happen here; every result is exactly
 * what the matching ValueFormatter call returns.
 */
package com.evtanix.component.wt.hkstockconnect.utils

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action

/**
 * RPC数据格式化帮助类
 */
object RPCFormatHelper {

    // 格式化别名常量
    const val ASSET_FORMAT_ALIAS = "asset_format_alias_double_to_string"
    /**
     * The quantity, price and rate aliases all share the "asset_format_alias_" prefix, while the
     * action and market aliases use "formatter_alias_".
     */
    const val QUANTITY_FORMAT_ALIAS = "asset_format_alias_quantity_double_to_string"
    const val PRICE_FORMAT_ALIAS = "asset_format_alias_price_double_to_string"
    const val RATE_FORMAT_ALIAS = "asset_format_alias_rate_double_to_string"
    const val ACTION_FORMAT_ALIAS = "formatter_alias_action_to_string"
    const val MARKET_FORMAT_ALIAS = "formatter_alias_market_to_string"

    /**
     * 格式化金额数据
     */
    @JvmStatic
    fun formatAsset(asset: Double): String {
        // formatAmount routes through this method, so changing it changes both. Unlike
        // AssetFormatHelper, no infinity or NaN check is made here.
        return ValueFormatter.formatTradeAmount(asset)
    }

    /**
     * 格式化金额数据，同 formatAsset
     */
    @JvmStatic
    fun formatAmount(amount: Double): String = formatAsset(amount)

    /**
     * 格式化价格数据
     */
    @JvmStatic
    fun formatPrice(price: Double): String {
        return ValueFormatter.formatPrice(price)
    }

    /**
     * 格式化数量数据
     */
    @JvmStatic
    fun formatQuantity(quantity: Double): String {
        // Quantities go through ValueFormatter's one-decimal formatter, not QuantityFormatHelper.
        return ValueFormatter.formatQuantityOneDecimal(quantity)
    }

    /**
     * 格式化利率数据
     */
    @JvmStatic
    fun formatRate(rate: Double): String {
        return ValueFormatter.formatRate(rate)
    }

    /**
     * 格式化行为类型
     */
    @JvmStatic
    fun formatAction(action: Action): String {
        // Action and market names come from ValueFormatter, not from the describe functions in
        // ConverModelUtils.
        return ValueFormatter.getActionName(action)
    }

    /**
     * 格式化市场类型
     */
    @JvmStatic
    fun formatMarket(marketType: TradeMarketType): String {
        return ValueFormatter.getMarketTypeName(marketType)
    }
}
