/*
 * Turns a list of WithdrawalItem into an HXQueryModel table through an anonymous
 * HXQueryModelCreator. createRows stores each item in a Row under the key row_data. createCell
 * reads it back and picks text colors, strings and an order icon from the OrderInfo. isDbpcd
 * chooses both the header set and which fields each column shows, so the headers and the column
 * switch must stay in the same order.
 */
package com.evtanix.component.wt.margintransaction.withdrawal

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.feature.HxQueryModelConvertor
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.plat.android.R

class WithdrawalItemModelConvertor : HxQueryModelConvertor<WithdrawalItem> {
    override fun convert(list: List<WithdrawalItem>, isDbpcd: Boolean): HXQueryModel {
        return HXQueryModel.create(object : HXQueryModelCreator {
            // Computed once per convert call. Both header sets have four entries, matching columns
            // 0 to 3 in createCell.
            val headers = if (isDbpcd) {
                arrayOf("名称", "委托时间", "委托数/成交数", "委托状态")
            } else {
                arrayOf("委托时间", "委托/均价", "委托/成交", "状态")
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String,
            ): Cell {
                // A row without row_data gets an empty Cell. Title and NoCancelableItem rows also
                // get an empty cell, with no colors set.
                val dataSource = row.get<WithdrawalItem>("row_data")
                    ?: return Cell()
                val cell = Cell()
                if (dataSource !is WithdrawalItem.OrderItem) return cell
                val red = R.color.hxui_common_color_transform_red
                val bul = R.color.hxui_common_color_transform_blue
                val text = R.color.hx_base_text_light_color
                // Cancelable orders are colored by action: 买 gives red for both text colors,
                // otherwise 卖 gives blue, and neither sets no color. Non-cancelable orders get the
                // light text color whatever the action.
                if (dataSource.data.isCancelable) {
                    if (dataSource.data.actionName.contains("买")) {
                        cell.setInt("cellTextColor", red)
                        cell.setInt("cellTextColor2", red)
                    } else if (dataSource.data.actionName.contains("卖")) {
                        cell.setInt("cellTextColor", bul)
                        cell.setInt("cellTextColor2", bul)
                    }

                } else {
                    cell.setInt("cellTextColor", text)
                    cell.setInt("cellTextColor2", text)
                }

                // Columns are chosen by index, not by the header argument. With isDbpcd, column 0
                // shows only the name and column 1 only insertTime. Otherwise, column 0 adds
                // insertTime under the name, and column 1 shows price over avgPrice. Any index
                // above 3 keeps only the colors.
                when (columnIndex) {
                    0 -> {
                        if (isDbpcd) {
                            cell.setString("cellData1", dataSource.data.symbolName)
                        } else {
                            cell.setString("cellData1", dataSource.data.symbolName)
                            cell.setString("cellData2", dataSource.data.insertTime)
                        }
                        // The icon is set only when getOrderIconRes returns a resource, so an
                        // order with neither 买 nor 卖 gets no cellImage.
                        getOrderIconRes(dataSource.data)?.also {
                            cell.setInt("cellImage", it)
                        }
                    }
                    1 -> {
                        if (isDbpcd) {
                            cell.setString("cellData1", dataSource.data.insertTime)
                        } else {
                            cell.setString("cellData1", dataSource.data.price)
                            cell.setString("cellData2", dataSource.data.avgPrice)
                        }
                    }
                    2 -> {
                        cell.setString("cellData1", dataSource.data.quantity)
                        cell.setString("cellData2", dataSource.data.quantityTraded)
                    }
                    3 -> {
                        cell.setString("cellData1", dataSource.data.tradeName)
                        cell.setString("cellData2", dataSource.data.statusName)
                    }
                }
                return cell
            }

            override fun createHeaders(): List<String> {
                return headers.asList()

            }

            override fun createRows(): List<Row> {
                return list.map { data ->
                    Row().apply {
                        set("row_data", data)
                    }
                }
            }

            // Buy is checked before sell, so an action containing both gets the buy icon.
            // Cancelability picks the normal or the disabled icon: a non-cancelable 融券卖出 order,
            // for example, gets the sell disable icon.
            fun getOrderIconRes(bean: OrderInfo): Int? {
                return when {
                    bean.actionName.contains("买") -> {
                        if (bean.isCancelable) {
                            R.drawable.hx_wt_margin_transaction_icon_opt_buy
                        } else {
                            R.drawable.hx_wt_margin_transaction_icon_opt_buy_disable
                        }
                    }
                    bean.actionName.contains("卖") -> {
                        if (bean.isCancelable) {
                            R.drawable.hx_wt_margin_transaction_icon_opt_sell
                        } else {
                            R.drawable.hx_wt_margin_transaction_icon_opt_sell_disable
                        }
                    }
                    else -> {
                        null
                    }
                }
            }
        })
    }
}
