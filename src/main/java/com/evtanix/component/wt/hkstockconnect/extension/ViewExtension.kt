/*
 * Provides display helpers: a TextView fallback for null or empty text, and conversion of a
 * PageModelWithHead into an HXQueryModel. The query model's headers come from the head's field
 * names, and each row wraps one bean under "rowData". Each cell looks up its value in that bean by
 * the field id at the same column index.
 */
package com.evtanix.component.wt.hkstockconnect.extension

import android.widget.TextView

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.hkstockconnect.datasource.base.PageModelWithHead
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IHeadBean

fun TextView.setTextOrDefault(value: String?, defaultValue: String) {
    // An empty string is treated like null.
    val text = if (value.isNullOrEmpty()) defaultValue else value
    setText(text)
}

fun <T : IDataBean, H : IHeadBean> PageModelWithHead<T, H>.toHXQueryModel(): HXQueryModel {
    val pageModel = this
    return HXQueryModel.create(object : HXQueryModelCreator {

        private val emptyCell = Cell()

        override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
            // Rows without a "rowData" bean all share one empty Cell instance.
            val rowData = row.get<IDataBean>("rowData") ?: return emptyCell
            return Cell().apply {
                // columnIndex indexes getFieldIds(), so the field ids must be in the same order as
                // the names from createHeaders. The looked-up value is stored as text under
                // "cellData1".
                setString("cellData1", rowData.getColumnTitles()[pageModel.headInfo.getFieldIds()[columnIndex]].toString())
            }
        }

        override fun createHeaders(): List<String> {
            return pageModel.headInfo.getFieldNames()
        }

        override fun createRows(): List<Row> {
            return mutableListOf<Row>().also {
                pageModel.rows.forEach { bean ->
                    it.add(Row().apply {
                        set("rowData", bean)
                    })
                }
            }
        }
    }).also {
        // positionText becomes the title and totalRowCount is stored as modelId.
        it.title = pageModel.positionText
        it.modelId = pageModel.totalRowCount
    }

}
