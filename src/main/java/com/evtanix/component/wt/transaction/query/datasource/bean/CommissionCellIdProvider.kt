/*
 * Supplies the commission table layout from resources. Column cell IDs come from a string array
 * read on each call. Width scales for each cell come from a config array, which a helper loads
 * when the provider is created. Cell names are not overridden here, so the base class provides
 * them.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellWidthScaleHelper
import com.evtanix.tableconvertor.core.provider.impl.AbsCombinationCellIdsProvider

class CommissionCellIdProvider : AbsCombinationCellIdsProvider() {

    private val widthScaleHelper = ResCellWidthScaleHelper(
        Utils.getApp(), R.array.hx_wt_transaction_query_commission_cell_ids_width_scale_config
    )

    override fun getColumnNames(): Array<String> {
        return Utils.getApp().resources.getStringArray(R.array.hx_wt_transaction_query_commission_table_column_cell_ids_config)
    }

    /**
     * 根据列ID获取宽度比例
     */
    override fun getCellWeight(cellId: Int): Float? {
        return widthScaleHelper.getCellWidthScale(cellId)
    }
}
