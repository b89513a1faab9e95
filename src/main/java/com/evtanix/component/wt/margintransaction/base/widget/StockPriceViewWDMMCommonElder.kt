/*
 * Fills the base price table from a StockPrice snapshot: five ask levels above five bid levels
 * under ten fixed labels. buildPriceTable pads missing depth with "--" rows so there are always
 * ten rows of two cells, and it colors each price against the previous close. setData then stores
 * the result in values and colors for the base view to draw.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.evtanix.component.stockprice.bean.BSNode
import com.evtanix.component.stockprice.bean.StockPrice
import unnamed.StockPriceViewBean2
import java.math.BigDecimal

class StockPriceViewWDMMCommonElder(
    context: Context,
    attrs: AttributeSet?,
) : StockPriceViewElder(context, attrs) {

    init {
        // Assigning through the setter runs clearData, so the view starts with "--" cells matching
        // the ten labels.
        prse = defaultLabels
    }

    private fun buildPriceTable(
        preClosePrice: BigDecimal?,
        ask: List<BSNode>,
        bid: List<BSNode>,
    ): StockPriceViewBean2 {
        val valuesList = ArrayList<Array<String>>()
        val colorsList = ArrayList<IntArray>()

        // Empty rows above the available ask levels
        val askCount = clampedDepth(ask)
        // Adds 5 - askCount filler rows so the asks end at the middle; for example, 3 asks give 2
        // filler rows.
        for (index in askCount + 1 until EMPTY_TOP_CELL_LIMIT) {
            valuesList.add(arrayOf(PLACEHOLDER))
            colorsList.add(intArrayOf(Color.BLACK))
            valuesList.add(arrayOf(PLACEHOLDER))
            colorsList.add(intArrayOf(Color.BLACK))
        }

        // Walks the asks from deepest to first, so ask[0] lands in the fifth row, directly above
        // bid[0].
        for (index in askCount downTo 1) {
            val price = ask[index - 1].price
            valuesList.add(arrayOf(price?.toPlainString() ?: PLACEHOLDER))
            colorsList.add(intArrayOf(colorForPrice(price, preClosePrice)))

            valuesList.add(arrayOf(ask[index - 1].volumeWithUnit ?: PLACEHOLDER))
            colorsList.add(intArrayOf(Color.BLACK))
        }

        val bidCount = clampedDepth(bid)
        // Bids run from first to deepest, followed by 5 - bidCount filler rows below.
        for (index in 1..bidCount) {
            val price = bid[index - 1].price
            valuesList.add(arrayOf(price?.toPlainString() ?: PLACEHOLDER))
            colorsList.add(intArrayOf(colorForPrice(price, preClosePrice)))

            valuesList.add(arrayOf(bid[index - 1].volumeWithUnit ?: PLACEHOLDER))
            colorsList.add(intArrayOf(Color.BLACK))
        }

        // Empty rows below the available bid levels
        for (index in bidCount + 1 until EMPTY_TOP_CELL_LIMIT) {
            valuesList.add(arrayOf(PLACEHOLDER))
            colorsList.add(intArrayOf(Color.BLACK))
            valuesList.add(arrayOf(PLACEHOLDER))
            colorsList.add(intArrayOf(Color.BLACK))
        }

        return StockPriceViewBean2(
            valuesList.toTypedArray(),
            colorsList.toTypedArray(),
        )
    }

    /**
     * Calls invalidate rather than postInvalidate, so this must be called on the UI thread.
     */
    fun setData(stockPrice: StockPrice) {
        val table = buildPriceTable(
            preClosePrice = stockPrice.preClosePrice,
            ask = stockPrice.ask,
            bid = stockPrice.bid,
        )
        values = table.values
        colors = table.colors
        invalidate()
    }

    /**
     * A price above the previous close is red, below is green, and equal or unknown is black.
     */
    private fun colorForPrice(price: BigDecimal?, preClosePrice: BigDecimal?): Int {
        if (price == null || preClosePrice == null) {
            return Color.BLACK
        }
        return when {
            price > preClosePrice -> Color.RED
            price < preClosePrice -> Color.GREEN
            else -> Color.BLACK
        }
    }

    /**
     * Caps the depth at five levels; longer lists show only their first five entries.
     */
    private fun clampedDepth(list: List<BSNode>): Int = if (list.size < VISIBLE_DEPTH_LIMIT) {
        if (list.isEmpty()) 0 else list.size
    } else {
        VISIBLE_DEPTH_LIMIT
    }

    companion object {
        private const val EMPTY_TOP_CELL_LIMIT = 6
        private const val VISIBLE_DEPTH_LIMIT = 5
        private const val PLACEHOLDER = "--"
        private val defaultLabels = arrayOf("卖5", "卖4", "卖3", "卖2", "卖1", "买1", "买2", "买3", "买4", "买5")
    }
}
