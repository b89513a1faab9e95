/*
 * Describes a chart controller that owns a view, is bound to a stock with an optional cost price,
 * and is reset or released by its owner. create() returns a new placeholder each call, while EMPTY
 * is one shared placeholder built on first read.
 */
package com.evtanix.component.wt.transaction.holding.fenshi

import android.view.View

interface ITimeSharingChartController {
    val stockInfo: StockInfo?
    val view: View
    fun bindStock(stockInfo: StockInfo, costPrice: Double?)
    fun reset()
    fun release()

    data class StockInfo(
        val stockCode: String,
        val detailedHqMarketId: String,
        val stockName: String = ""
    ) {
        companion object {
            @JvmStatic
            val empty: StockInfo = StockInfo("", "")
        }
    }

    companion object {
        @JvmStatic
        fun create(): ITimeSharingChartController = PhantomTimeSharingChartController()

        @JvmStatic
        val EMPTY: ITimeSharingChartController by lazy(LazyThreadSafetyMode.NONE) { PhantomTimeSharingChartController() }
    }
}
