/*
 * Converts a list of capital-model trade reports into an HXQueryModel for a four-column trade
 * table. createRows stores each report on its own Row under "rowData", and createCell reads it
 * back to fill one cell per column. Text color and icon are chosen from the action before the
 * column switch, so every cell in a row shares one color. The headers list is shared by
 * createHeaders and getFieldNames.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.capital.model.ActionType
import com.evtanix.component.wt.capital.model.TradeReportInfo
import com.evtanix.component.wt.transaction.common.HxQueryModelConvertor
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 *    成交查询列表的表格数据转换
 */
class TradeInfoQueryModelConvertor : HxQueryModelConvertor<TradeReportInfo> {
    /**
     * The same mutable instance is returned by both createHeaders and getFieldNames, and its order
     * matches the columnIndex branches in createCell.
     */
    val headers=arrayListOf("成交时间","成交价","成交量","成交额")
    override fun toQueryModel(list: List<TradeReportInfo>): HXQueryModel {
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): ArrayList<String> {
                return headers
            }

            override fun createRows(): MutableList<Row> {
                 // Presized to the input, rows keep input order, and an empty list yields an empty
                 // row list.
                 val rows = ArrayList<Row>(list.size)
                 list.forEach { info ->
                     val row = Row()
                     row.set("rowData", info)
                     rows.add(row)
                 }
                return rows
            }

            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                val cell = Cell()
                // A row without a stored report yields a blank Cell with no color or text.
                val info = row.get<TradeReportInfo>("rowData") ?:return cell
                // Every branch of the following when assigns this val exactly once, which is why
                // it can be declared without an initializer.
                val iconRes: Int?
                val color = when (info.action) {
                    ActionType.BUY ->{
                        iconRes = R.drawable.hx_wt_transaction_icon_opt_buy
                        ThemeManager.getColor(Utils.getApp(), R.color.hxui_common_color_transform_red)
                    }
                    ActionType.SELL -> {
                        iconRes = R.drawable.hx_wt_transaction_icon_opt_sell
                        ThemeManager.getColor(Utils.getApp(), R.color.hxui_common_color_transform_blue)
                    }
                    else -> {
                        // Actions other than buy and sell get no icon, and -1 is stored as the
                        // text color unchanged.
                        iconRes = null
                        -1
                    }
                }
                cell.setInt("cell_text_color_int", color)
                 // Column 0 shows code, name and icon; 1 the price; 2 the quantity as an Int; 3
                 // the action label over the amount. Any other index leaves the cell with only its
                 // color.
                 when (columnIndex){
                    0->{
                      cell.set("cellData1",info.symbol)
                      cell.set("cellData2",info.symbolName)
                      iconRes?.let { cell.setInt("cellImage", iconRes) }
                    }

                    1->{
                        cell.set("cellData1",info.price.toString())
                    }
                    2->{
                        cell.set("cellData1", info.quantity.toInt().toString())
                    }
                    3->{
                     cell.set("cellData1", info.action.actionText)
                     cell.set("cellData2",info.tradeAmount.toString())
                   }

                }
                return cell
            }


        })
    }

    /**
     * Only four actions have labels; any other action yields a single space rather than an empty
     * string.
     */
    private val ActionType.actionText: String
        get() {
          return   when (this) {
                ActionType.BUY -> { "买入" }
                ActionType.SELL -> { "卖出" }
                ActionType.RZRQ_RQMC -> { "融券卖出" }
                ActionType.RZRQ_MQHQ -> { "买券还券" }
                else -> " "
            }
        }

    override fun getFieldNames(): List<String> {
         return headers
    }
}
