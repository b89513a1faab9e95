/*
 * Provides the column layout and cell names for the purchase order table from Android string-array
 * resources, read through the application context.
 */
package com.evtanix.component.wt.bseipo.rpc.data

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellNameHelper
import com.evtanix.tableconvertor.core.provider.impl.AbsCombinationCellIdsProvider

class PurchaseOrderProvider : AbsCombinationCellIdsProvider() {

    /**
     * Built eagerly along with the provider, so the application context must be available when the
     * provider is constructed.
     */
    private val cellNameHelper = ResCellNameHelper(
        Utils.getApp(),
        R.array.hx_wt_bseipo_purchase_order_column_cell_names_config
    )

    override fun getColumnNames(): Array<String> {
        return Utils.getApp().resources.getStringArray(R.array.hx_wt_bseipo_purchase_order_column_cell_ids_config)
    }

    override fun getCellText(cellId: Int): String? {
        return cellNameHelper.getCellName(cellId)
    }

}
