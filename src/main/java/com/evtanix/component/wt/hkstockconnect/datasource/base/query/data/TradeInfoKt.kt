/*
 * Converts a page of trade rows and its header into an HXQueryModel, choosing between two cell
 * builders by the useCustomCells property. Both builders create one Row per TradeInfo that carries
 * its row colour and the object itself. The model takes the page's position text as its title and
 * the total row count as its id. The custom path reads header names and per-column text from the
 * page's head and each row's column titles, while the fixed path uses a string-array header and
 * lays out four known columns itself.
 */
@file:JvmName("TradeInfoKt")

package com.evtanix.component.wt.hkstockconnect.datasource.base.query.data

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.PageModelWithHead
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.component.wt.hkstockconnect.utils.AssetFormatHelper
import com.evtanix.component.wt.hkstockconnect.utils.PriceFormatHelper
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

@Deprecated("已废弃")
fun PageModelWithHead<TradeInfo, TradeInfoHeadBean>.toQueryModel(isTodayQuery: Boolean): HXQueryModel {
    val model: HXQueryModel?
    val rows = this.rows

    if (HKStockConnectPropertyUtils.getInstance().useCustomCells) {

        val creator: HXQueryModelCreator = object : HXQueryModelCreator {
            // One instance, reused for every cell whose row carries no data.
            val emptyCell: Cell = Cell()
            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                val data: TradeInfo? = row.get("rowData")
                if (data == null) return emptyCell

                val cell = Cell()
                // Only the first column gets a market icon, matching TradeInfo.getMarketIconRes;
                // other markets add no image.
                if (columnIndex == 0) {
                    when(data.market){
                        TradeMarketType.HGT -> {
                            cell.set("cellImage", R.drawable.hx_wt_hkstockconnect_icon_hu_hk_vertical)
                        }
                        TradeMarketType.SGT -> {
                            cell.set("cellImage", R.drawable.hx_wt_hkstockconnect_icon_shen_hk_vertical)
                        }else -> {

                        }
                    }
                }
                // Maps position to id to text: the column index picks an id from the head's id
                // list, and that id keys the row's column-title map. With
                // TradeInfoHeadBean.defaultHead, column 0 gives STOCK_CODE_COLUMN.
                cell.set("cellData1", data.getColumnTitles()[headInfo.getFieldIds()[columnIndex]].toString())

                return cell
            }

            /**
             * 生成表结构
             */
            override fun createHeaders(): MutableList<String> {
                return headInfo.getFieldNames().toMutableList()
            }

            override fun createRows(): MutableList<Row> {
                // The row colour is computed here and stored on the row beside the TradeInfo that
                // createCell reads back under "rowData".
                return rows.map {
                    val row = Row()
                    row.set("rowTextColor", it.getRowTextColor())
                    row.set("rowData", it)
                    row
                }.toMutableList()
            }
        }

        model = HXQueryModel.create(creator)
        model.title = this.positionText
        model.modelId = this.totalRowCount

        return model
    }else{
        val creator: HXQueryModelCreator = object : HXQueryModelCreator {
            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                val cell: Cell
                // Takes the trade from the page's rows by rowIndex, not from the row argument, so
                // rowIndex must follow the order createRows produced.
                val data = rows.get(rowIndex)

                when (columnIndex) {
                    0 -> {
                        cell = Cell()
                        when(data.market){
                            TradeMarketType.HGT -> {
                                cell.set("cellImage", R.drawable.hx_wt_hkstockconnect_icon_hu_hk_vertical)
                            }
                            TradeMarketType.SGT -> {
                                cell.set("cellImage", R.drawable.hx_wt_hkstockconnect_icon_shen_hk_vertical)
                            }else -> {

                            }
                        }
                        cell.set("cellData1", data.stockName)
                        val rightText: String
                        if (isTodayQuery) {//当日成交，显示时间
                            rightText = data.time
                        } else {//非当日成交，显示币种+日期
                            // Unlike TradeInfo.getDisplayName, this always prefixes the currency,
                            // even when it equals time: currency "HKD" and time "X" give "HKD X".
                            rightText = "${data.currency} ${data.time}"
                        }
                        cell.set("cellData2", rightText)
                    }

                    1 -> {
                        cell = Cell()
                        cell.set("cellData1", PriceFormatHelper.formatPrice(data.price))
                    }

                    2 -> {
                        cell = Cell()
                        // toLong truncates toward zero, so a quantity of 1500.9 shows as "1500".
                        cell.set("cellData1", data.quantity.toLong().toString())
                    }

                    3 -> {
                        cell = Cell()
                        cell.set("cellData1", data.action.getText())
                        cell.set("cellData2", AssetFormatHelper.formatAsset(data.amount))
                    }

                    else -> {
                        // Columns beyond 3 get a blank cell rather than an error.
                        cell = Cell()
                    }
                }

                return cell
            }

            /**
             * 生成表结构
             */
            override fun createHeaders(): MutableList<String> {
                // The header count comes from this resource array, while createCell fills only
                // columns 0 to 3.
                val headers = StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_deal_query_table_headers)
                return headers.toMutableList()
            }

            override fun createRows(): MutableList<Row> {
                return rows.map {
                    val row = Row()
                    row.set("rowTextColor", it.getRowTextColor())
                    row.set("rowData", it)
                    row
                }.toMutableList()
            }
        }

        model = HXQueryModel.create(creator)
        model.title = this.positionText
        model.modelId = this.totalRowCount

        return model
    }
}
