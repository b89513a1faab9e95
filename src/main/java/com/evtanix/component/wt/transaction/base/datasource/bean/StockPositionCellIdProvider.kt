/*
 * Supplies the holding table's column layout: a cell id and a title for each column index, plus a
 * display name and width weight for each cell id. Ids and titles are fixed at construction. They
 * come from a configured resource array when one exists; otherwise they come from built-in lists
 * chosen by comparing two header-type integers. Names and weights are looked up on each call
 * through resource-backed helpers.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellNameHelper
import com.evtanix.tableconvertor.compact.parser.ResCellWidthScaleHelper
import com.evtanix.tableconvertor.compact.parser.ResConfigCellIdsHelper
import com.evtanix.tableconvertor.compact.parser.StringArrayConfigCellIdsHelper
import com.evtanix.tableconvertor.core.provider.impl.AbsCombinationCellIdsProvider

class StockPositionCellIdProvider:AbsCombinationCellIdsProvider() {
    /**
     * Read once from application resources. When it equals headerTypeFixed and no cell-id array is
     * configured, the four-column fallback is used.
     */
    private val headerType: Int = Utils.getApp().resources.getInteger(R.integer.hx_wt_transaction_holding_table_header_type)
    private val headerTypeFixed:Int = Utils.getApp().resources.getInteger(R.integer.hx_wt_transaction_holding_table_header_type_fixed)

    private val cellIds :Array<Int>

    private val cellIdNames: Array<String>
    private val widthScaleHelper: ResCellWidthScaleHelper =
        ResCellWidthScaleHelper(
            Utils.getApp(),
            R.array.hx_wt_transaction_holding_table_column_cell_ids_width_scale_config
        )
    private val nameHelper: ResCellNameHelper =
        ResCellNameHelper(
            Utils.getApp(),
            R.array.hx_wt_transaction_holding_table_column_cell_ids_name_config
        )

    init {
        val helper: StringArrayConfigCellIdsHelper =
            ResConfigCellIdsHelper(Utils.getApp(), R.array.hx_wt_transaction_holding_table_column_cell_ids_config)
        if (helper.isConfigured()) {
            // A configured entry that yields no id becomes Int.MIN_VALUE. Because map keeps every
            // position, ids stay aligned with cellIdNames.
            cellIds = helper.getCellIds().map { it ?: Int.MIN_VALUE }.toTypedArray()
            cellIdNames = helper.getCellNames()
        } else if (headerType == headerTypeFixed) {
            // Each id pairs with the title at the same index. The fixed layout has four columns
            // and the other layout has six.
            cellIds = arrayOf(1,2,4,6)
            cellIdNames = arrayOf("0/1","2/3","4/5","6/7")
        } else {
            cellIds = arrayOf(1,2,4,6,8,10)
            cellIdNames = arrayOf("0/1","2/3","4/5","6/7","8/9","10")
        }
    }

    override fun getCellText(cellId: Int): String? {
        return nameHelper.getCellName(cellId)
    }

    /**
     * 获取第 x 列对应的 cellId
     */
    override fun getColumnColor(columnIndex: Int): Int? {
        // Index 2 gives cell id 4 in either built-in layout. An index outside cellIds, such as 4
        // in the four-column layout, goes to the superclass.
        return if (columnIndex >= 0 && columnIndex < cellIds.size) {
            cellIds[columnIndex]
        } else {
            super.getColumnColor(columnIndex)
        }
    }
    //cellid，返回类型：水平权重
    override fun getCellWeight(cellId: Int): Float? {
        return widthScaleHelper.getCellWidthScale(cellId)
    }

    /**
     * Returns the provider's own array, not a copy, so a caller that changes it changes later
     * results.
     */
    override fun getColumnNames(): Array<String> {
        return cellIdNames
    }
}
