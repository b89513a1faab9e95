/*
 * Builds a table model from ETF ranking items. Each row stores its whole item under
 * "KEY_ROW_DATA", and the header supplies the titles. Each cell is built from that item and its
 * column index: column 0 gets name, code, tag and market, and every other column looks up the
 * item's value by the header id at the same index.
 */
package com.evtanix.hq.uicomponent.etf.data.bean

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.hq.uicomponent.etf.data.header.AllEtfRankHeader
import com.evtanix.hq.uicomponent.util.formatOneNumberStr
import com.evtanix.lib.utils.Utils
import org.json.JSONObject

fun List<AllEtfRankInfo>.toQueryModel(head: AllEtfRankHeader): HXQueryModel {
    return HXQueryModel.create(object : HXQueryModelCreator {
        override fun createRows(): MutableList<Row> {
            val listOfRow = ArrayList<Row>(this@toQueryModel.size)

            this@toQueryModel.forEach { item ->
                val row = Row()
                row["KEY_ROW_DATA"] = item
                listOfRow.add(row)

            }
            return listOfRow
        }

        override fun createHeaders(): MutableList<String> {
            return head.head
        }

        override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
            // A row with no stored item yields an empty cell.
            val info = row.get<AllEtfRankInfo>("KEY_ROW_DATA") ?: return Cell()
            val cell = Cell()
            if (columnIndex == 0) {
                cell["cellData1"] = info.symbolName
                cell["cellData2"] = info.symbol
                cell["cellTextStockTag"] = info.stockFlagTag ?: -1
                cell["cellMarket"] = info.marketId
            } else {
                // headId needs an entry for every column index; a value missing from the map
                // becomes "".
                var colorData = info.value[head.headId[columnIndex]] ?: ""
                // Column id 36150 holds JSON for non-gold items, so it is decoded below; gold
                // items show it like any other column.
                if (info.isGoldEtfInfo || head.headId[columnIndex] != 36150) {
                    if (head.headId[columnIndex] == 19) {
                        colorData = formatOneNumberStr(colorData)
                    }
                    cell["cellData1"] = colorData
                    // Colour is set only when the item has colours and the text is not "--"; an id
                    // absent from colorValue uses colour index 0.
                    if (info.colorValue.isNotEmpty() && colorData != "--") {
                        val colorIndex = info.colorValue[head.headId[columnIndex]] ?: 0
                        cell["cellTextColor"] = HexinUtils.getThemeColorAlt(
                            colorIndex,
                            Utils.e()
                        )
                    }
                } else {
                    // If the text is not valid JSON, it is shown unchanged.
                    val index = runCatching { JSONObject(colorData).optString("trackindex") }.getOrDefault(colorData)
                    cell["cellData1"] = index
                }
            }
            return cell
        }
    })
}
