/*
 * Turns a StuffTableStruct into an HXQueryModel through an anonymous HXQueryModelCreator. The
 * caller's headers become the model headers, and the struct's row count sets the number of rows.
 * Each cell reads its text and color from the struct, using the data ids that headerIds lists for
 * its column. The model id is set after the model is created.
 */
@file:JvmName("StuffTableStructExtensionKt")

package com.evtanix.component.wt.lof.extension

import android.content.Context
import android.graphics.Color
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.middleware.data.mobile.StuffTableStruct

fun StuffTableStruct.toHxQueryModel(
    context: Context,
    headers: Array<String>,
    headerIds: Array<String>,
    function: ((rowIndex: Int, StuffTableStruct) -> Row)? = null,
): HXQueryModel {
    val tableHeadings = this.tableHead?.toMutableList()
    val headings = this.tableHeadId?.toMutableList()
    val columnWidthList: MutableList<Int> = this.colLens?.toMutableList() ?: mutableListOf()
    // The struct's own headings are only checked for presence and equal length; a mismatch yields
    // an empty model.
    if (tableHeadings == null || headings == null || tableHeadings.size != headings.size) {
        return HXQueryModel.emptyQueryModel()
    }
    return HXQueryModel.create(object : HXQueryModelCreator{
        override fun createHeaders(): List<String> {
            return headers.toList()
        }

        override fun createRows(): List<Row> {
            val mutableListOf = mutableListOf<Row>()
            repeat(this@toHxQueryModel.row){
                // Each row comes from the optional callback with its 0-based index, or is an empty
                // Row.
                mutableListOf.add(function?.invoke(it, this@toHxQueryModel) ?: Row())
            }
            return mutableListOf
        }

        override fun createCell(
            rowIndex: Int,
            columnIndex: Int,
            row: Row,
            header: String
        ): Cell {
            val typeIndexArr = ArrayList<Int>()
            // One column may list several ids: "10,x,11" gives [10, 11], since parts that are not
            // integers are dropped. Only the first two ids are used.
            headerIds[columnIndex].split(",").forEach {
                val index = it.toIntOrNull()
                if (index != null) {
                    typeIndexArr.add(index)
                }
            }
            // The color comes from the first id's color column at this row, or Color.BLACK when
            // there is no id or no color data; columns beyond colLens get width 0.
            var textColor = typeIndexArr.getOrNull(0)?.let { this@toHxQueryModel.getDataColor(it) }?.get(rowIndex) ?: Color.BLACK
            val columnWidth = if (columnWidthList.size > columnIndex) columnWidthList[columnIndex] else 0

            val cell = Cell()
            typeIndexArr.getOrNull(0)?.let { index ->
                val data = this@toHxQueryModel.getData(index)
                val text = data?.get(rowIndex) ?: ""
                cell.setString("cellData1", text)
            }
            typeIndexArr.getOrNull(1)?.let { index ->
                val data = this@toHxQueryModel.getData(index)
                val text = data?.get(rowIndex) ?: ""
                cell.setString("cellData2", text)
            }
            cell.setInt("cellTextColor", HexinUtils.getThemeColorAlt(textColor, context))
            cell.setInt("cellColumnWidth", columnWidth)
            return cell
        }

    }).also {
        // modelId takes the Int extra data of 34056 when that field's data type, masked with
        // 0x7000, equals 8192; otherwise it is the row count.
        it.modelId = if (this.getDataType(34056) and 0x7000 == 8192) {
            this.getExtData(34056) as Int
        } else {
            this.row
        }
    }
}
