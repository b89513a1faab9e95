/*
 * Wraps a PositionInfo for the holding table and exposes its fields under the names the table
 * convertor reads. Every property is a getter that re-reads positionInfo on each access.
 * profitColor derives a theme color from the sign of profit, and the companion resolves the ten
 * localized column titles from string resources.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import android.graphics.Color
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class WrapperPositionInfo(
    val positionInfo: PositionInfo,
) {
    /*table convertor 使用*/
    val quantity: Double
        get() = positionInfo.costPrice
    val typeValue: String
        // 当前业务类型
        get() = positionInfo.marketType.value
    val profit: Double
        // 参考盈亏
        get() = positionInfo.floatProfit
    val marketValue: Double
        get() = positionInfo.lastPrice
    val costValue: Double
        get() = positionInfo.marketCapitalisation
    val ratio: Double
        get() = positionInfo.quantityAvailable
    val dailyProfit: Double
        get() = positionInfo.quantityCurrent
    val floatProfit: Double
        get() = positionInfo.ratioProfit
    /**
     * Resolved from the app context theme on every read. A profit of 8.2 gives the red attribute
     * and -8.2 gives the blue one. Zero and NaN both fall through to white, because both
     * comparisons are false for NaN.
     */
    val profitColor: Int
        get() =
            when {
                profit > 0 -> HXUIResHelper.getAttrColor(Utils.getContext(), R.attr.hxui_color_transform_red)
                profit < 0 -> HXUIResHelper.getAttrColor(Utils.getContext(), R.attr.hxui_color_transform_blue)
                else -> Color.WHITE
            }

    /*table convertor 使用*/
    val code get() = positionInfo.stockName
    /**
     * code and name have no declared type, so their types follow the PositionInfo fields they
     * return.
     */
    val name get() = positionInfo.exchangeCode

    /**
     * Each title calls getString on every access and nothing is cached, so Utils.getContext() must
     * already be available and the title follows the current resources.
     */
    companion object {
        @JvmStatic
        val holdingHeaderName0: String
            get() = Utils.getContext().getString(R.string.hx_wt_margin_transaction_holding_head_name_cell_id_0)
        @JvmStatic
        val holdingHeaderName1: String
            get() = Utils.getContext().getString(R.string.hx_wt_margin_transaction_holding_head_name_cell_id_1)
        @JvmStatic
        val holdingHeaderName2: String
            get() = Utils.getContext().getString(R.string.hx_wt_margin_transaction_holding_head_name_cell_id_2)
        @JvmStatic
        val holdingHeaderName3: String
            get() = Utils.getContext().getString(R.string.hx_wt_margin_transaction_holding_head_name_cell_id_3)
        @JvmStatic
        val holdingHeaderName4: String
            get() = Utils.getContext().getString(R.string.hx_wt_margin_transaction_holding_head_name_cell_id_4)
        @JvmStatic
        val holdingHeaderName5: String
            get() = Utils.getContext().getString(R.string.hx_wt_margin_transaction_holding_head_name_cell_id_5)
        @JvmStatic
        val holdingHeaderName6: String
            get() = Utils.getContext().getString(R.string.hx_wt_margin_transaction_holding_head_name_cell_id_6)
        @JvmStatic
        val holdingHeaderName7: String
            get() = Utils.getContext().getString(R.string.hx_wt_margin_transaction_holding_head_name_cell_id_7)
        @JvmStatic
        val holdingHeaderName8: String
            get() = Utils.getContext().getString(R.string.hx_wt_margin_transaction_holding_head_name_cell_id_8)
        @JvmStatic
        val holdingHeaderName9: String
            get() = Utils.getContext().getString(R.string.hx_wt_margin_transaction_holding_head_name_cell_id_9)
    }
}
