/*
 * Renders a five-level order book by turning a StockPrice's ask and bid lists into a table of
 * single-cell string rows, two rows per level, plus a parallel table of colors, then handing both
 * to the parent StockPriceView. A layout attribute picks whether the ask side is listed ascending
 * or descending, and the same choice selects the row labels in init. setData drives buildTable,
 * which calls one fill helper per side; each side always yields exactly five price/volume pairs,
 * padded with placeholders.
 */
package com.evtanix.component.stockprice

import android.content.Context
import android.util.AttributeSet
import com.evtanix.component.stockprice.Colors.Companion.BLACK
import com.evtanix.component.stockprice.Colors.Companion.GREEN
import com.evtanix.component.stockprice.Colors.Companion.RED
import com.evtanix.component.stockprice.bean.BSNode
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.plat.android.R
import java.math.BigDecimal
import unnamed.StockPriceViewData

/**
 * 五档买卖行情
 */
class StockPriceViewWDMMCommon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StockPriceView(context, attrs, defStyleAttr) {

    /**
     * Set once in init from the stock_price_wdmm_order attribute; it fixes both the label order
     * and the fill order of the ask side.
     */
    private val order: Order

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.StockPriceViewWDMMCommon,
            defStyleAttr, -1
        )
        // A missing attribute yields ORDER_DES, and unknown values also fall back to descending.
        when (a.getInt(
            R.styleable.StockPriceViewWDMMCommon_stock_price_wdmm_order,
            ORDER_DES
        )) {
            ORDER_ASC -> order = Order.ASC_ASC
            ORDER_DES -> order = Order.DES_ASC
            else -> order = Order.DES_ASC // 默认卖盘降序
        }
        // recycle must follow the last read from the TypedArray.
        a.recycle()
        prse = (when (order) {
            Order.ASC_ASC -> ASC_LABELS
            Order.DES_ASC -> DES_LABELS
        })
    }

    private enum class Order {
        ASC_ASC, // 升序-升序, 卖盘升序, 买盘升序
        DES_ASC, // 降序-升序, 卖盘降序, 买盘升序
    }

    /**
     * 构建数据, 生成对应顺序的表格数据和颜色数据
     */
    fun buildTable(
        preClosePrice: BigDecimal?,
        ask: List<BSNode>,
        bid: List<BSNode>
    ): StockPriceViewData {

        // Rows and colors are appended in lockstep, one IntArray per row, so index n in colors
        // styles index n in values.
        val values: ArrayList<Array<String>> = ArrayList()
        val colors: ArrayList<IntArray> = ArrayList()

        when (order) {
            Order.ASC_ASC -> {
                // 卖或买盘升序处理
                fillAscending(ask, values, colors, preClosePrice)
                fillAscending(bid, values, colors, preClosePrice)
            }
            Order.DES_ASC -> {
                // 卖盘降序, 买盘升序处理
                fillDescending(ask, values, colors, preClosePrice)
                fillAscending(bid, values, colors, preClosePrice)
            }
        }
        return StockPriceViewData(
            values = values.toTypedArray(),
            colors = colors.toTypedArray()
        )
    }


    /**
     * 填充买盘或卖盘(降序)
     */
    private fun fillDescending(
        bsNodes: List<BSNode>,
        list: ArrayList<Array<String>>,
        colorList: ArrayList<IntArray>,
        preClosePrice: BigDecimal?
    ) {
        // Padding goes first, then nodes are walked from index visibleCount-1 down to 0. With 3
        // asks this gives two placeholder pairs, then ask[2], ask[1], ask[0], so index 0 ends up
        // last, next to the bid rows.
        val visibleCount = getVisibleCount(bsNodes)
        var i = visibleCount
        while (++i <= 5) {
            list.add(arrayOf(PLACEHOLDER))
            colorList.add(intArrayOf(BLACK))
            list.add(arrayOf(PLACEHOLDER))
            colorList.add(intArrayOf(BLACK))
        }
        i = visibleCount
        while (i-- >= 1) {
            val priceValue = bsNodes[i].price
            list.add(arrayOf(priceValue?.toPlainString() ?: PLACEHOLDER))
            colorList.add(intArrayOf(colorForPrice(priceValue, preClosePrice)))
            list.add(arrayOf(bsNodes[i].volumeWithUnit ?: PLACEHOLDER))
            colorList.add(intArrayOf(BLACK))
        }
    }
    /**
     * 填充买盘或卖盘(升序)
     */
    private fun fillAscending(
        bsNodes: List<BSNode>,
        list: ArrayList<Array<String>>,
        colorList: ArrayList<IntArray>,
        preClosePrice: BigDecimal?,
    ) {
        // Nodes come first, from index 0 upward, then padding. With 3 bids the first loop ends
        // with i at 4, so the second loop runs for i=4 and i=5, adding two placeholder pairs for
        // five pairs in total.
        val visibleCount = getVisibleCount(bsNodes)
        var i = 0
        while (i++ < visibleCount) {
            val priceValue = bsNodes[i - 1].price
            list.add(arrayOf(priceValue?.toPlainString() ?: PLACEHOLDER))
            colorList.add(intArrayOf(colorForPrice(priceValue, preClosePrice)))
            list.add(arrayOf(bsNodes[i - 1].volumeWithUnit ?: PLACEHOLDER))
            colorList.add(intArrayOf(BLACK))
        }
        while (i++ <= 5) {
            list.add(arrayOf(PLACEHOLDER))
            colorList.add(intArrayOf(BLACK))
            list.add(arrayOf(PLACEHOLDER))
            colorList.add(intArrayOf(BLACK))
        }
    }

    /**
     * Kotlin comparison operators use BigDecimal compareTo, so 10.0 and 10.00 count as equal and
     * give BLACK; a missing price or pre-close also gives BLACK.
     */
    private fun colorForPrice(price: BigDecimal?, preClosePrice: BigDecimal?): Int {
        if (price == null || preClosePrice == null) return BLACK
        return if (price > preClosePrice) RED else if (price < preClosePrice) GREEN else BLACK
    }

    /**
     * Caps the count at five, so nodes beyond index 4 are never shown.
     */
    private fun getVisibleCount(list: List<BSNode>) =
        if (list.size < 5) if (list.isEmpty()) 0 else list.size else 5

    /**
     * Calls invalidate directly, so it must run on the main thread; map creates new outer arrays
     * but shares the inner row arrays.
     */
    fun setData(stockPrice: StockPrice) {
        val data = buildTable(stockPrice.preClosePrice, stockPrice.ask, stockPrice.bid)
        values = data.values.map { it }.toTypedArray()
        colors = data.colors.map { it }.toTypedArray()
        invalidate()
    }


    companion object {
        const val PLACEHOLDER = "--"
        const val ORDER_ASC = 1
        const val ORDER_DES = 2

        val ASC_LABELS = arrayOf("卖1", "卖2", "卖3", "卖4", "卖5", "买1", "买2", "买3", "买4", "买5")
        val DES_LABELS = arrayOf("卖5", "卖4", "卖3", "卖2", "卖1", "买1", "买2", "买3", "买4", "买5")
    }
}
