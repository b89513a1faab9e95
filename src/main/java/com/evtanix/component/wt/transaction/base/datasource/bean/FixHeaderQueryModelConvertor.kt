/*
 * Turns a list of AbsStockPositionInfo into a four-column HXQueryModel with fixed headers.
 * toQueryModel hands HXQueryModel.create an anonymous creator: createHeaders supplies the header
 * array, createRows wraps each position in a Row under "rowData" with per-column sort values, and
 * createCell reads that Row back to set two text slots, a text colour and a sort value. The
 * finished model then goes through applySort with sortCondition before it is returned.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import android.content.Context
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.transaction.common.PriceFormatHelper
import com.evtanix.component.wt.transaction.common.QuantityFormatHelper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

class FixHeaderQueryModelConvertor(
    private val context: Context
) : StockPositionQueryModelConvertor() {

    /**
     * Resolved once at construction, so every model built by this instance reuses the same header
     * array.
     */
    val headers: Array<String> = loadHeaders(context)

    /**
     * Column handling in createCell expects exactly four headers, so a resource array of any other
     * length, including an empty one, is replaced by the built-in four headers.
     */
    fun loadHeaders(context: Context): Array<String> {
        val array =
            context.resources.getStringArray(R.array.hx_wt_transaction_holding_table_fix_headers)
        if (array.size != 4) {
            return arrayOf("名称/市值", "盈亏/比例", "持仓/可用", "成本/现价")
        }
        return array
    }

    /**
     * Rows keep the order of list until applySort runs; for an empty list createRows returns no
     * rows.
     */
    override fun toQueryModel(list: List<AbsStockPositionInfo>): HXQueryModel {
        val result = HXQueryModel.create(
            object : HXQueryModelCreator {
                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    val cell = Cell()
                    // Rows from createRows always carry the position under "rowData"; a Row
                    // without it yields an empty Cell with no colour, data or sort value.
                    val stockPositionInfo = row.get<AbsStockPositionInfo>("rowData")
                        ?: return cell
                    // 设置红蓝色
                    if (stockPositionInfo.costPrice > 0) {
                        // Colour follows the sign of costPrice: positive gives the red attribute
                        // colour and negative the blue one, both text slots sharing it. Zero or
                        // NaN fails both comparisons and leaves the colours unset.
                        val textColor = HXUIResHelper.getAttrColor(context, R.attr.hxui_color_transform_red)
                        cell.setInt("cellTextColor", textColor)
                        cell.setInt("cellTextColor2", textColor)
                    } else if (stockPositionInfo.costPrice < 0) {
                        val textColor = HXUIResHelper.getAttrColor(context, R.attr.hxui_color_transform_blue)
                        cell.setInt("cellTextColor", textColor)
                        cell.setInt("cellTextColor2", textColor)
                    }
                    // 设置Cell数据
                    when (columnIndex) {
                        // 名称/市值
                        0 -> {
                            // Stores rowIndex under the same key that createRows puts on the Row.
                            cell.setInt("cell_src_position", rowIndex)
                            // Column 0 sorts on availableVolume and shows stockCode over
                            // availableVolume formatted with formatPrice.
                            cell.setDouble("cell_sort_value", stockPositionInfo.availableVolume)
                            cell.setString("cellData1", stockPositionInfo.stockCode)
                            cell.setString(
                                "cellData2",
                                PriceFormatHelper.formatPrice(stockPositionInfo.availableVolume)
                            )
                        }
                        // 盈亏/比例
                        1 -> {
                            cell.setString(
                                "cellData1",
                                PriceFormatHelper.formatPrice(stockPositionInfo.volume)
                            )
                            cell.setDouble("cell_sort_value", stockPositionInfo.volume)
                            val averageCost = stockPositionInfo.averageCost
                            // Whatever formatPrice returns for averageCost gets a "%" appended;
                            // only NaN shows "--", so infinities still go through formatPrice.
                            cell.setString(
                                "cellData2", if (averageCost.isNaN()) {
                                    "--"
                                } else {
                                    "${PriceFormatHelper.formatPrice(averageCost)}%"
                                }
                            )
                        }
                        // 持仓/可用
                        2 -> {
                            // Both lines use QuantityFormatHelper, but only positionRatio drives
                            // the sort; currentPrice is display only.
                            cell.setDouble("cell_sort_value", stockPositionInfo.positionRatio)
                            cell.setString(
                                "cellData1",
                                QuantityFormatHelper.formatQuantity(stockPositionInfo.positionRatio)
                            )
                            cell.setString(
                                "cellData2",
                                QuantityFormatHelper.formatQuantity(stockPositionInfo.currentPrice)
                            )
                        }
                        // 成本/现价
                        3 -> {
                            // Column 3 sorts on marketValue and shows marketValue over profit; any
                            // index outside 0 to 3 gets only the colour.
                            cell.setDouble("cell_sort_value", stockPositionInfo.marketValue)
                            val marketValue =
                                PriceFormatHelper.formatPrice(stockPositionInfo.marketValue)
                            val profit = PriceFormatHelper.formatPrice(stockPositionInfo.profit)
                            cell.setString("cellData1", marketValue)
                            cell.setString("cellData2", profit)
                        }
                        else -> {
                        }
                    }
                    return cell
                }

                override fun createHeaders(): List<String> {
                    return headers.asList()
                }

                override fun createRows(): List<Row> {
                    val rows = arrayListOf<Row>()
                    // Keys "0" to "3" hold the same values that createCell uses as cell_sort_value
                    // for the matching columnIndex, so a change to one side needs the same change
                    // to the other.
                    for ((index, info) in list.withIndex()) {
                        val row = Row()
                        row.set("rowData", info)
                        row.set("cell_src_position", index)
                        row.set("0", info.availableVolume)
                        row.set("1", info.volume)
                        row.set("2", info.positionRatio)
                        row.set("3", info.marketValue)
                        rows.add(row)
                    }
                    return rows
                }
            })
        // Sorting runs only after every row and cell exists, using whatever sortCondition holds at
        // call time.
        applySort(sortCondition, result)
        return result
    }
}
