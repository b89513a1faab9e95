/*
 * Describes one holding position as abstract values that subclasses supply. It also has helpers
 * that turn the profit and the market into resource ids. getProfitColor uses the sign of profit
 * and a property switch to pick a color, and getProfitIcon picks a drawable by market. The
 * companion offers a zeroed EMPTY position and a current-price column title chosen by a currency
 * setting. PositionInfoTableConvertorFactory calls these helpers when it builds table rows.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

abstract class PositionInfo{

    /**
     * 证券代码
     **/
    abstract val stockCode: String

    /**
     * 证券名称
     **/
    abstract val stockName: String

    /**
     * 成本
     **/
    abstract val cost: Double

    /**
     * 持仓
     **/
    abstract val holding: Double

    /**
     * 可用
     **/
    abstract val available: Double

    /**
     * 现价
     **/
    abstract val currentPrice: Double

    /**
     * 市值
     **/
    abstract val marketValue: Double

    /**
     * 盈亏
     **/
    abstract val profit: Double

    /**
     * 盈亏率
     **/
    abstract val profitRatio: Double

    /**
     * 列表前 Label
     */
    var label: String = ""

    abstract val market: TradeMarketType

    abstract val exchangeName: String


    /**
     * When profit coloring is disabled, the result is always the neutral color. Otherwise a
     * positive profit gives the up color and a negative profit gives the down color. A profit of
     * 0.0 or NaN makes both comparisons false, so it also gets the neutral color. Example: a
     * profit of -12.5 with coloring on gives the down color.
     */
    fun getProfitColor(): Int {
        return if (!HKStockConnectPropertyUtils.getInstance().isProfitColorDisabled) {
            when {
                profit > 0 -> R.color.hx_wt_hkstockconnect_holding_profit_up_color
                profit < 0 -> R.color.hx_wt_hkstockconnect_holding_profit_down_color
                else -> R.color.hx_wt_hkstockconnect_holding_profit_no_color
            }
        } else {
            R.color.hx_wt_hkstockconnect_holding_profit_no_color
        }
    }

    /**
     * Gives 0 instead of a drawable id for any market other than HGT or SGT, including the
     * UNDEFINE market of EMPTY.
     */
    fun getProfitIcon(): Int {
        return when {
            market == TradeMarketType.HGT -> R.drawable.hx_wt_hkstockconnect_icon_hu_hk_vertical
            market == TradeMarketType.SGT -> R.drawable.hx_wt_hkstockconnect_icon_shen_hk_vertical
            else -> 0
        }
    }

    companion object {
        @JvmStatic
        val EMPTY: PositionInfo = object : PositionInfo() {
            override val stockCode: String
                get() = ""
            override val stockName: String
                get() = ""
            override val cost: Double
                get() = 0.0
            override val holding: Double
                get() = 0.0
            override val available: Double
                get() = 0.0
            override val currentPrice: Double
                get() = 0.0
            override val marketValue: Double
                get() = 0.0
            override val profit: Double
                get() = 0.0
            override val profitRatio: Double
                get() = 0.0
            override val exchangeName: String
                get() = ""
            override val market: TradeMarketType
                get() = TradeMarketType.UNDEFINE

        }

        /**
         * Reads the currency property on each call, so the title follows the setting at that
         * moment. Both branches put the same literal prefix before a string resource.
         */
        @JvmStatic
        fun getCurrencyTitle() = if (HKStockConnectPropertyUtils.getInstance().isRmbCurrency) {
            "现价${StringUtils.getString(R.string.hx_wt_hkstockconnect_holding_currency_rmb)}"
        } else {
            "现价${StringUtils.getString(R.string.hx_wt_hkstockconnect_holding_currency_show)}"
        }
    }
}
