/*
 * Builds the 20-row order-book matrix for display: five bid levels as price and volume rows, then
 * five ask levels likewise, each row a one-cell array with a matching colour array. Missing levels
 * are padded with "--" in black, and getColor colours prices against the previous close.
 * getDepthCount caps each side at five levels.
 */
package com.evtanix.component.wt.afterhours.base.component.util

import android.graphics.Color
import com.evtanix.component.wt.afterhours.base.interfaces.BSNode
import java.text.DecimalFormat

object StockPriceHelper {

    fun buildPriceViewBean(
        preClosePrice: Double,
        ask: List<BSNode>,
        bid: List<BSNode>,
        priceDecimalFormat: DecimalFormat,
        isElder: Boolean
    ): StockPriceViewBean {
        val valueList = mutableListOf<Array<String>>()
        val colorList = mutableListOf<IntArray>()

        // 先确定高价及买盘数量
        val priceRiseList = mutableListOf<Pair<Array<String>, Array<String>>>()
        val priceRiseColorList = mutableListOf<Pair<IntArray, IntArray>>()
        // Padding comes first, then bids from the deepest level to the first, so level one sits
        // just above the asks; e.g. two bids give three "--" pairs, then bid[1], then bid[0].
        val bidNum = getDepthCount(bid)
        (bidNum + 1 until 6).forEach { _ ->
            priceRiseList.add(Pair(arrayOf("--"), arrayOf("--")))
            priceRiseColorList.add(Pair(intArrayOf(Color.BLACK), intArrayOf(Color.BLACK)))
        }
        (bidNum downTo 1).forEach {
            val index = it - 1
            val price = bid[index].price
            // A zero price shows as "--", but its volume is still shown.
            val value = if (price == 0.0) {
                "--"
            } else {
                priceDecimalFormat.format(price)
            }
            priceRiseList.add(
                Pair(
                    arrayOf(value),
                    arrayOf(bid[index].volume.toString())
                )
            )
            priceRiseColorList.add(
                Pair(
                    intArrayOf(getColor(price, preClosePrice)),
                    intArrayOf(Color.BLACK)
                )
            )
        }
        // isElder reverses only the bid block, putting level one first and the padding last.
        if (isElder) {
            priceRiseList.reverse()
            priceRiseColorList.reverse()
        }
        // Each pair is flattened into two consecutive rows, price then volume, so the value and
        // colour lists stay aligned row by row.
        priceRiseList.forEach {
            val priceValue = it.first
            val numberValue = it.second
            valueList.add(priceValue)
            valueList.add(numberValue)
        }

        priceRiseColorList.forEach {
            val priceColor = it.first
            val numberColor = it.second
            colorList.add(priceColor)
            colorList.add(numberColor)
        }

        // 再确定低价及卖盘数量
        val askNum = getDepthCount(ask)
        // Asks run from level one outward, then padding fills up to five levels.
        for (index in 1..askNum) {
            // 价格
            val price = ask[index - 1].price
            valueList.add(arrayOf(if (price == 0.0) "--" else priceDecimalFormat.format(price)))
            colorList.add(intArrayOf(getColor(price, preClosePrice)))
            // 卖盘单量
            valueList.add(arrayOf(ask[index - 1].volume.toString()))
            colorList.add(intArrayOf(Color.BLACK))
        }
        (askNum + 1 until 6).forEach { _ ->
            valueList.add(arrayOf("--"))
            colorList.add(intArrayOf(Color.BLACK))
            valueList.add(arrayOf("--"))
            colorList.add(intArrayOf(Color.BLACK))
        }
        return StockPriceViewBean(valueList.toTypedArray(), colorList.toTypedArray())
    }

    /**
     * Returns the list size capped at five; an empty list gives 0.
     */
    fun getDepthCount(list: List<BSNode>): Int {
        return if (list.size < 5) {
            if (list.isEmpty()) {
                0
            } else {
                list.size
            }
        } else {
            5
        }
    }

    /**
     * Red above the previous close, green below it, black when equal, zero or null.
     */
    fun getColor(price: Double?, preClosePrice: Double): Int {
        return if (price == null || price == 0.0) {
            Color.BLACK
        } else if (price > preClosePrice) {
            Color.RED
        } else if (price < preClosePrice) {
            Color.GREEN
        } else {
            Color.BLACK
        }
    }
}
