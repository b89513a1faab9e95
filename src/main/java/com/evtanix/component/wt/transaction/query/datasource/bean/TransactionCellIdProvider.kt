/*
 * Provides column ids and cell names for the transaction table from two resource arrays. The name
 * helper is built once per instance, while column names are reread from resources on each call.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellNameHelper
import com.evtanix.tableconvertor.core.provider.impl.AbsCombinationCellIdsProvider

open class TransactionCellIdProvider : AbsCombinationCellIdsProvider() {
    private val nameHelper = ResCellNameHelper(
        Utils.getApp(), R.array.hx_wt_transaction_query_transaction_table_column_cell_names_config
    )

    override fun getColumnNames(): Array<String> {
        return Utils.getApp().getResources()
            .getStringArray(R.array.hx_wt_transaction_query_transaction_table_column_cell_ids_config)
    }

    override fun getCellText(cellId: Int): String? {
        return nameHelper.getCellName(cellId)
    }
}
