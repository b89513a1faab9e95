/*
 * Wraps a PositionInfo so a holdings table can read each column value through a fixed getter, and
 * supplies the header texts and text colours for those values. Several getters choose between two
 * PositionInfo fields based on TransactionUtil.isPositionValueModeEnabled(). That check runs on
 * every call, so one wrapper can return different values if the setting changes. getColor and
 * getProfitColor pick a themed red, blue or neutral colour from the sign of a value, and
 * getChangeColor reuses getColor.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import android.graphics.Color
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class WrapperPositionInfo(val positionInfo: PositionInfo) {
    companion object {

        /**
         * Joins the titles of cells merged into one column; the table factory passes it when it
         * builds header texts.
         */
        const val separator = "/"

        /**
         * Each header getter reads its string resource on every access instead of caching it;
         * there is no getter for index 13.
         */
        @JvmStatic val headName0: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_0)
        @JvmStatic val headName1: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_1)
        @JvmStatic val headName2: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_2)
        @JvmStatic val headName3: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_3)
        @JvmStatic val headName4: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_4)
        @JvmStatic val headName5: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_5)
        @JvmStatic val headName6: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_6)
        @JvmStatic val headName7: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_7)
        @JvmStatic val headName8: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_8)
        @JvmStatic val headName9: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_9)
        @JvmStatic val headName10: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_10)
        @JvmStatic val headName11: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_11)
        @JvmStatic val headName12: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_12)
        @JvmStatic val headName14: String get() = Utils.e().getString(R.string.hx_wt_transaction_holding_head_name_cell_id_14)
    }

    fun getCode() = positionInfo.stockCode

    fun getName() = positionInfo.stockName

    /**
     * Returns prevClose when position value mode is on and openPrice otherwise; the mode is
     * checked again on each call.
     */
    fun getCurrentPrice() = if (TransactionUtil.isPositionValueModeEnabled()) positionInfo.prevClose else positionInfo.openPrice

    /**
     * This value also drives getProfitColor, so the sign that picks the colour comes from
     * whichever field the mode selects here.
     */
    fun getProfitValue() = if (TransactionUtil.isPositionValueModeEnabled()) positionInfo.lastValue else positionInfo.costValue

    fun getAvailableQuantity() = if (TransactionUtil.isPositionValueModeEnabled()) positionInfo.todayAvailable else positionInfo.latestValue

    fun getLowPrice() = positionInfo.dailyChange2

    fun getHighPrice() = positionInfo.lossValue

    fun getCostPrice() = positionInfo.marketPrice

    fun getMarketValue() = if (TransactionUtil.isPositionValueModeEnabled()) positionInfo.positionQty else positionInfo.marketValue

    fun getFloatProfitRatio() = positionInfo.floatingProfit

    fun getDayProfitRatio() = positionInfo.holdRatio

    fun getQuantity() = positionInfo.dailyChange

    fun getCostValue() = positionInfo.averageCost

    fun getMarketValue2() = positionInfo.marketValue

    /**
     * When profit colouring is on, the sign of the floating profit ratio picks the colour: 0.5
     * gives the red attribute, -0.5 blue, and 0 the dark one. When it is off, the result is
     * Color.WHITE.
     */
    fun getColor() = if (TransactionUtil.isProfitColorEnabled()) {
        when {
            getFloatProfitRatio() > 0 -> HXUIResHelper.i(
                Utils.e(),
                R.attr.hxui_color_transform_red
            )
            getFloatProfitRatio() < 0 -> HXUIResHelper.i(
                Utils.e(),
                R.attr.hxui_color_transform_blue
            )
            else -> HXUIResHelper.i(Utils.e(), R.attr.hxui_color_transform_dark)
        }
    } else {
        Color.WHITE
    }

    /**
     * Ignores the profit colour setting. A positive profit value gives red, a negative one blue,
     * and zero falls to Color.WHITE rather than the dark attribute that getColor uses.
     */
    fun getProfitColor(): Int {
        return when {
            getProfitValue() > 0 -> {
                HXUIResHelper.i(Utils.e(), R.attr.hxui_color_transform_red)
            }

            getProfitValue() < 0 -> {
                HXUIResHelper.i(Utils.e(), R.attr.hxui_color_transform_blue)
            }

            else -> {
                Color.WHITE
            }
        }
    }

    /**
     * Gives the same colour as getColor; the factory applies it to cell id 9, while getColor
     * colours cell id 8.
     */
    fun getChangeColor(): Int {
        return getColor()
    }
}
