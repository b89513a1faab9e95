/*
 * Builds a table model from disclosure items, shaped like the ETF ranking version: rows store the
 * item, the header object gives the titles, and cells are built per column index.
 */
package com.evtanix.hq.uicomponent.etf.data.bean

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.hq.uicomponent.etf.data.header.DisclosureHeader
import com.evtanix.lib.utils.Utils
import org.json.JSONException
import org.json.JSONObject

fun List<DisclosureItemBean>.toQueryModel(head: DisclosureHeader): HXQueryModel? {
    return HXQueryModel.create(object : HXQueryModelCreator {
        override fun createRows(): MutableList<Row> {
            return map { item ->
                Row().apply {
                    this["KEY_ROW_DATA"] = item
                }
            }.toMutableList()
        }

        override fun createHeaders(): MutableList<String> {
            return head.head
        }

        override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
            // A row with no stored item yields an empty cell.
            val info = row.get<DisclosureItemBean>("KEY_ROW_DATA") ?: return Cell()
            val cell = Cell()
            if (columnIndex == 0) {
                cell["cellData1"] = info.stockName
                cell["cellData2"] = info.stockCode
                cell["cellTextStockTag"] = info.stockFlagTag ?: -1
                cell["cellMarket"] = info.marketId
            }else {
                // headId needs an entry for every column index; a value absent from the map
                // becomes "".
                val colorData = info.value[head.headId[columnIndex]] ?: ""
                // Column id 36150 is always decoded as JSON here; on invalid JSON the empty catch
                // leaves cellData1 unset, so the cell has no text.
                if (head.headId[columnIndex] == 36150) {
                    try {
                        val index = JSONObject(colorData).optString("trackindex")
                        cell["cellData1"] = index
                    } catch (e: JSONException) {
                    }
                } else {
                    cell["cellData1"] = colorData
                }

                // Colour applies to every non-first column, including the decoded one, and tests
                // the raw text against "--"; a missing colour id falls back to index 0.
                if (info.colorValue.isNotEmpty() && colorData != "--") {
                    val colorIndex = info.colorValue[head.headId[columnIndex]] ?: 0
                    cell["cellTextColor"] = HexinUtils.getThemeColorAlt(
                        colorIndex,
                        Utils.e()
                    )
                }
            }
            return cell
        }
    })
}
