/*
 * Supplies column names, per-cell width weights and per-column values to a table converter by
 * reading two Android array resources for the today order table. Both helpers are created lazily
 * on first use, so the application context returned by Utils.getApp() must already be available at
 * that point.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellWidthScaleHelper
import com.evtanix.tableconvertor.compact.parser.ResConfigCellIdsHelper
import com.evtanix.tableconvertor.core.provider.ICombinationCellIdsProvider

/**
 * The class is open, so a subclass can override either helper to point at other resource arrays.
 */
open class OrderInfoCellIdProvider : ICombinationCellIdsProvider {

    /**
     * Built once, on first access, from the column cell id config array.
     */
    open val configCellIdsHelper: ResConfigCellIdsHelper by lazy {
        ResConfigCellIdsHelper(
                Utils.getApp(),
                R.array.hx_wt_margin_transaction_today_order_info_table_column_cell_ids_config
        )
    }

    /**
     * Built once, on first access, from the width scale array.
     */
    open val cellWidthScaleHelper: ResCellWidthScaleHelper by lazy {
        ResCellWidthScaleHelper(
                Utils.getApp(),
                R.array.hx_wt_margin_transaction_today_order_info_table_column_cell_width_scale
        )
    }

    override fun getColumnNames(): Array<String> {
        return configCellIdsHelper.getCellNames()
    }

    /**
     * Returns null when the helper yields no scale for the given cellId.
     */
    override fun getCellWeight(cellId: Int): Float? {
        return cellWidthScaleHelper.getCellWidthScale(cellId)
    }

    override fun getColumnColor(columnIndex: Int): Int? {
        return configCellIdsHelper.getCellId(columnIndex)
    }
}
