/*
 * Builds a ten-level order-book table with five ask levels on top and five bid levels below. Each
 * level adds a price row and a volume row, so values and colors both end up with 20 single-element
 * arrays in matching order. Missing levels are padded with "--" in black. Prices are coloured
 * against the previous close.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.util

import android.graphics.Color
import java.text.DecimalFormat
import quote.Quote.TickData

internal object StockPriceHelper {

    internal fun buildPriceTable(tickData: TickData, priceDecimalFormat: DecimalFormat): StockPrice {
        val priceList: MutableList<Array<String>> = ArrayList<Array<String>>()
        val colorList: MutableList<IntArray> = ArrayList<IntArray>()

        val validAskCount = tickData.getValidAskCount()
        // Padding comes first so that the real asks sit at the bottom of the ask block, next to
        // the bids. Example: with 3 asks the range is 4 until 6, which gives 2 padded levels, or 4
        // rows.
        for (index in validAskCount + 1 until 6) {
            priceList.add(arrayOf<String>("--"))
            colorList.add(intArrayOf(Color.BLACK))
            priceList.add(arrayOf<String>("--"))
            colorList.add(intArrayOf(Color.BLACK))
        }

        // 卖5价至卖1价
        for (index in validAskCount - 1 downTo 0) {
            val askPrice = tickData.getAsk(index)?.price
            // A zero price is shown as "--" instead of a formatted 0.
            val priceStr = if (askPrice == 0.0) "--" else priceDecimalFormat.format(askPrice)
            priceList.add(arrayOf<String>(priceStr))
            colorList.add(
                intArrayOf(
                    getPriceColor(askPrice, tickData.preClosePrice)
                )
            )

            priceList.add(arrayOf<String>(tickData.getAsk(index)?.volume.toString()))
            colorList.add(intArrayOf(Color.BLACK))
        }

        val validBidCount = tickData.getValidBidCount()
        // Bids run in ascending order, bid 1 first, to mirror the asks around the spread.
        for (index in 1..validBidCount) {
            val bidPrice = tickData.getBid(index - 1)?.price
            val priceStr = if (bidPrice == 0.0) "--" else priceDecimalFormat.format(bidPrice)
            priceList.add(arrayOf<String>(priceStr))
            colorList.add(
                intArrayOf(
                    getPriceColor(bidPrice, tickData.preClosePrice)
                )
            )

            priceList.add(arrayOf<String>(tickData.getBid(index - 1)?.volume.toString()))
            colorList.add(intArrayOf(Color.BLACK))
        }

        // Fills the bid block up to five levels, adding (5 − validBidCount) pairs of "--" rows.
        for (index in validBidCount + 1 until 6) {
            priceList.add(arrayOf<String>("--"))
            colorList.add(intArrayOf(Color.BLACK))
            priceList.add(arrayOf<String>("--"))
            colorList.add(intArrayOf(Color.BLACK))
        }

        return StockPrice(priceList.toTypedArray(), colorList.toTypedArray())
    }

    /**
     * Clamps askCount to the range 0 to 5, so a negative count yields 0 and a count above 5 yields
     * 5. This keeps the loop ranges in buildPriceTable valid.
     */
    private fun TickData.getValidAskCount(): Int {
        return when {
            askCount < 5 -> {
                if (askCount > 0) askCount else 0
            }
            else -> 5
        }
    }

    private fun TickData.getValidBidCount(): Int {
        return when {
            bidCount < 5 -> {
                if (bidCount > 0) bidCount else 0
            }
            else -> 5
        }
    }

    // Red above the previous close, green below it, black otherwise
    private fun getPriceColor(price: Double?, preClosePrice: Double): Int {
        when {
            price != null && price > preClosePrice -> {
                return Color.RED
            }
            price != null && price < preClosePrice -> {
                return Color.GREEN
            }
            else -> {
                return Color.BLACK
            }
        }
    }

}
