/*
 * Overrides two properties of OrderInfoCellIdProvider so that they return helpers built from the
 * history-order table's cell-id and cell-width-scale array resources, using the application
 * context from Utils.getApp().
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellWidthScaleHelper
import com.evtanix.tableconvertor.compact.parser.ResConfigCellIdsHelper

class HistoryOrderInfoCellIdProvider : OrderInfoCellIdProvider() {
    private val cellIdsHelper = ResConfigCellIdsHelper(
        Utils.getApp(),
        R.array.hx_wt_margin_transaction_history_order_info_table_column_cell_ids_config
    )

    private val cellWidthScaleHelper2 = ResCellWidthScaleHelper(
        Utils.getApp(),
        R.array.hx_wt_margin_transaction_history_order_info_table_column_cell_width_scale
    )

    /**
     * Both helpers are created once per instance at construction, so this getter and the
     * width-scale getter return the same objects on every access.
     */
    override val configCellIdsHelper: ResConfigCellIdsHelper get() {
        return cellIdsHelper
    }

    override val cellWidthScaleHelper: ResCellWidthScaleHelper get() {
        return cellWidthScaleHelper2
    }
}
