/*
 * Turns a list of stock positions into a six-column HXQueryModel for the scrollable table layout.
 * The header texts are loaded once at construction. toQueryModel hands HXQueryModel.create a
 * creator whose createRows stores each position and some raw values in a Row. Its createCell then
 * reads that position back from the row's "rowData" entry and builds two display strings, a text
 * color and a sort value for each column. The finished model goes through the inherited applySort
 * with sortCondition before it is returned.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import android.content.Context
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.transaction.common.PriceFormatHelper
import com.evtanix.component.wt.transaction.common.QuantityFormatHelper
import com.evtanix.component.wt.transaction.common.StockPositionFormatHelper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

class ScrollableHeaderQueryModelConvertor(private val context: Context) : StockPositionQueryModelConvertor() {

    /**
     * Filled at construction from resources. createHeaders returns it as the model's column
     * titles, so its order decides which title sits over which column index used in createCell.
     */
    val headers: Array<String> = loadHeaders(context)

    private fun loadHeaders(context: Context): Array<String> {
        val array: Array<String> = context.resources
            .getStringArray(R.array.hx_wt_transaction_holding_table_scrollable_headers)
        // The resource array is accepted only when it has exactly six entries, matching the six
        // columns createCell fills. An array of, say, five entries is ignored in favour of the six
        // built-in titles below.
        if (array.size != 6) {
            return arrayOf(
                "名称/市值",
                "盈亏/比例",
                "持仓/可用",
                "成本/现价",
                "当日盈亏",
                "个股仓位"
            )
        }
        return array
    }

    /**
     * Each call builds a new model from the given positions. An empty list makes createRows return
     * no rows.
     */
    override fun toQueryModel(positionInfos: List<AbsStockPositionInfo>): HXQueryModel {
        val create: HXQueryModel =
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    return headers.asList()
                }

                override fun createRows(): List<Row> {
                    val result: ArrayList<Row> = ArrayList()
                    val len: Int = positionInfos.size
                    for (i in 0 until len) {
                        val entity = Row()
                        val item: AbsStockPositionInfo = positionInfos[i]
                        // The whole position is kept under "rowData" so createCell can read it
                        // back. "cell_src_position" records the row's index in positionInfos.
                        entity["rowData"] = item
                        entity["cell_src_position"] = i

                        // Keys "0" to "5" hold one raw number per column. The trailing texts are
                        // the header titles at those same indices.
                        entity["0"] = item.availableVolume // 名称/市值
                        entity["1"] = item.volume // 盈亏/比例
                        entity["2"] = item.positionRatio // 持仓/可用
                        entity["3"] = item.marketValue // 成本/现价
                        val stopLossPrice = item.stopLossPrice
                        // Columns 4 and 5 get a raw entry only when the nullable price exists, so
                        // a row without a stop-loss price has no "4" key at all.
                        if(stopLossPrice!=null){
                            entity["4"] = stopLossPrice.toDouble() // 当日盈亏
                        }
                        val limitPrice = item.limitPrice
                        if(limitPrice!=null){
                            entity["5"] = limitPrice.toDouble() // 个股仓位
                        }
                        result.add(entity)
                    }
                    return result
                }

                override fun createCell(r: Int, c: Int, row: Row, header: String): Cell {
                    val cell: Cell = Cell()
                    // A row without a "rowData" position yields an empty cell with no text, color
                    // or sort value.
                    val info = row.get<AbsStockPositionInfo>("rowData") ?: return cell
                    var colors: Int
                    // Text color follows the sign of costPrice: red above zero and blue below. At
                    // zero or NaN both comparisons are false, so neither color key is set. Both
                    // text lines of a cell always get the same color.
                    if (info.costPrice > 0) {
                        colors = HXUIResHelper.getAttrColor(context, R.attr.hxui_color_transform_red)
                        cell["cellTextColor"] = colors
                        cell["cellTextColor2"] = colors
                    } else if (info.costPrice < 0) {
                        colors = HXUIResHelper.getAttrColor(context, R.attr.hxui_color_transform_blue)
                        cell["cellTextColor"] = colors
                        cell["cellTextColor2"] = colors
                    }
                    when (c) {
                        0 -> {
                            //名称/市值
                            cell["cell_src_position"] = r
                            cell["cellData1"] = info.stockCode
                            cell["cellData2"] = PriceFormatHelper.formatPrice(info.availableVolume)
                            cell["cell_sort_value"] = info.availableVolume
                        }

                        1 -> {
                            cell["cellData1"] = PriceFormatHelper.formatPrice(info.volume)
                            cell["cell_sort_value"] = info.volume
                            // The second line shows averageCost followed by a percent sign. When
                            // averageCost is NaN, data stays null and becomes "--".
                            val value: Double = info.averageCost
                            var data: String? = null
                            if (!value.isNaN()) {
                                data = PriceFormatHelper.formatPrice(value) + "%"
                            }
                            if (data == null) {
                                data = "--"
                            }
                            cell["cellData2"] = data
                        }

                        2 -> {
                            //持仓/可用
                            val tvData1 = QuantityFormatHelper.formatQuantity(info.positionRatio)
                            val tvData2 = QuantityFormatHelper.formatQuantity(info.currentPrice)
                            cell["cellData1"] = tvData1
                            cell["cellData2"] = tvData2
                            cell["cell_sort_value"] = info.positionRatio
                        }

                        3 -> {
                            //成本/现价
                            val marketValue = PriceFormatHelper.formatPrice(info.marketValue)
                            val profit = PriceFormatHelper.formatPrice(info.profit)
                            cell["cell_sort_value"] = info.marketValue
                            cell["cellData1"] = marketValue
                            cell["cellData2"] = profit
                        }

                        4 -> {
                            //当日盈亏
                            val stopLoss = info.stopLossPrice
                            val takeProfit = info.takeProfitPrice
                            val stopLossPrice = if (stopLoss != null) {
                                val value = stopLoss.toDouble()
                                cell["cell_sort_value"] = value
                                PriceFormatHelper.formatPrice(value) ?: "--"
                            } else "--"
                            // The take-profit line appends a percent sign to the formatted value.
                            // A null takeProfitPrice shows "--".
                            val takeProfitPrice = if (takeProfit != null)
                                PriceFormatHelper.formatPrice(takeProfit.toDouble()) + "%" ?: "--"
                            else "--"
                            cell["cellData1"] = stopLossPrice
                            cell["cellData2"] = takeProfitPrice
                        }
                        5 -> {
                            //个股仓位
                            val limitPrice = info.limitPrice
                            val positionRatio = if (limitPrice != null) {
                                val value = limitPrice.toDouble()
                                cell["cell_sort_value"] = value
                                StockPositionFormatHelper.formatPositionRatio(value) ?: "--"
                            } else "--"
                            cell["cellData1"] = positionRatio
                        }

                        else -> {}
                    }
                    return cell
                }
            })
        // The inherited applySort is called with sortCondition on the finished model before it is
        // returned.
        applySort(sortCondition, create)
        return create
    }


}
