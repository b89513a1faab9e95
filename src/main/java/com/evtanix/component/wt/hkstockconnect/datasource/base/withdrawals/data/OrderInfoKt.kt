/*
 * Turns a page of orders and its head info into an HXQueryModel for a table, choosing one of two
 * layouts by the isSupportDynamic property. The dynamic layout takes its headers and field ids
 * from headInfo and fills each cell's text by field id. The fixed layout takes its headers from a
 * string-array resource and packs two values into each cell across four columns. Both layouts
 * store each order and its text color in its Row, and the resulting model gets its title and
 * modelId from the page.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.PageModelWithHead
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.component.wt.hkstockconnect.utils.PriceFormatHelper
import com.evtanix.component.wt.hkstockconnect.utils.QuantityFormatHelper
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

/**
 * 转换为表格展示数据封装模型
 */
@Deprecated("已废弃")
fun PageModelWithHead<OrderInfo, OrderInfoHeadBean>.buildQueryModel(
    isTodayQuery: Boolean,
): HXQueryModel {
    // Captured once so that the creator objects below read the same row list when the model calls
    // them back.
    val orderRows = this.rows
    return if (HKStockConnectPropertyUtils.getInstance().isSupportDynamic) {
        HXQueryModel.create(object : HXQueryModelCreator {
            // Shared fallback returned when a row carries no order; one instance serves every such
            // cell.
            private val emptyCell = Cell()

            override fun createHeaders(): List<String> {
                return this@buildQueryModel.headInfo.getFieldNames()
            }

            // Each row keeps its order under "rowData", which createCell reads back, and its text
            // color under "rowTextColor".
            override fun createRows(): List<Row> {
                return mutableListOf<Row>().apply {
                    for (orderInfo in orderRows) {
                        add(Row().apply {
                            set("rowTextColor", orderInfo.textColor)
                            set("rowData", orderInfo)
                        })
                    }
                }
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                // Here the order comes from the row itself, not from rowIndex, so each cell
                // follows whatever row the model passes in.
                val orderInfo: OrderInfo = row.get<OrderInfo>("rowData") ?: return emptyCell
                return Cell().apply {
                    when (columnIndex) {
                        0 -> {
                            // Only the first column gets a market icon, and only for HGT or SGT
                            // orders; other market types leave it without an image.
                            when (orderInfo.marketType) {
                                TradeMarketType.HGT -> {
                                    setInt(
                                        "cellImage",
                                        R.drawable.hx_wt_hkstockconnect_icon_hu_hk_vertical
                                    )
                                }

                                TradeMarketType.SGT -> {
                                    setInt(
                                        "cellImage",
                                        R.drawable.hx_wt_hkstockconnect_icon_shen_hk_vertical
                                    )
                                }

                                else -> {}
                            }
                        }
                    }
                    // Every column, including the first, gets its text by taking the field id at
                    // columnIndex from headInfo and looking it up in the order's column titles;
                    // columnIndex must stay below the field id count, and the ids and headers must
                    // share their order.
                    setString(
                        "cellData1",
                        orderInfo.getColumnTitles().get(this@buildQueryModel.headInfo.getFieldIds()[columnIndex]).toString()
                    )
                }
            }
        })
    } else {
        HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                // The column count follows this resource; createCell fills only columns 0 to 3 and
                // gives any further column an empty Cell.
                val headers = StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_commission_query_table_headers)
                return headers.toList()
            }

            override fun createRows(): List<Row> {
                return mutableListOf<Row>().apply {
                    for (orderInfo in orderRows) {
                        add(Row().apply {
                            set("rowTextColor", orderInfo.textColor)
                            set("rowData", orderInfo)
                        })
                    }
                }
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                // Unlike the dynamic layout, this reads the order by rowIndex, so rowIndex must
                // index orderRows in the order createRows added them.
                val orderInfo = orderRows[rowIndex]
                return when (columnIndex) {
                    0 -> {
                        Cell().apply {
                            if (orderInfo.marketType == TradeMarketType.HGT) {
                                setInt(
                                    "cellImage",
                                    R.drawable.hx_wt_hkstockconnect_icon_hu_hk_vertical
                                )
                            } else if (orderInfo.marketType == TradeMarketType.SGT) {
                                setInt(
                                    "cellImage",
                                    R.drawable.hx_wt_hkstockconnect_icon_shen_hk_vertical
                                )
                            }
                            set("cellData1", orderInfo.displayCode)
                            // Today's query shows the name alone under the display code; other
                            // queries prefix the stock code, so code "00001" and name "ABC" give
                            // "00001 ABC".
                            if (isTodayQuery) {
                                set("cellData2", orderInfo.stockName)
                            } else {
                                set(
                                    "cellData2",
                                    orderInfo.stockCode + " " + orderInfo.stockName
                                )
                            }
                        }
                    }

                    1 -> {
                        Cell().apply {
                            set("cellData1", PriceFormatHelper.formatPrice(orderInfo.price))
                            // When isHs is set, the second line stays empty and only the order
                            // price shows.
                            if (!HKStockConnectPropertyUtils.getInstance().isHs) {
                                set(
                                    "cellData2",
                                    PriceFormatHelper.formatPrice(orderInfo.avgPrice)
                                )
                            }
                        }
                    }

                    2 -> {
                        Cell().apply {
                            set(
                                "cellData1",
                                QuantityFormatHelper.formatQuantity(orderInfo.orderQuantity)
                            )
                            set(
                                "cellData2",
                                QuantityFormatHelper.formatQuantity(orderInfo.filledQuantity)
                            )
                        }

                    }

                    3 -> {
                        Cell().apply {
                            set(
                                "cellData1",
                                orderInfo.action2.getText()
                            )
                            set(
                                "cellData2",
                                orderInfo.orderStatus4.getDescription()
                            )
                        }
                    }

                    else -> Cell()
                }
            }
        })
    }.apply {
        // Applied to whichever model the branch built: positionText becomes the title and
        // totalRowCount becomes the modelId.
        title = this@buildQueryModel.positionText
        modelId = this@buildQueryModel.totalRowCount
    }
}
