/*
 * Supplies cell titles from a resource array config through ResCellNameHelper. getColumnNames
 * always returns null, so AbsModifyCostDataTableConvertorFactory falls back to its default column
 * groups.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellNameHelper
import com.evtanix.tableconvertor.core.provider.ICombinationCellIdsProvider

class ModifyCostCellIdsProvider : ICombinationCellIdsProvider {

    private val cellNameHelper = ResCellNameHelper(
        Utils.getApp(), R.array.hx_wt_transactionext_holding_modify_cost_column_cell_ids_name_config,
    )

    override fun getColumnNames(): Array<String>? = null
    override fun getCellText(cellId: Int): String? = cellNameHelper.getCellName(cellId)
}
