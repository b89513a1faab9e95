/*
 * Adjusts TransactionCellIdProvider for history. It uses its own column cell-ID array, or the
 * parent's columns when that array is empty. Names come first from a history name array, then from
 * the parent. For example, a cell missing from the history names keeps the parent's text.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellNameHelper

/**
 * 历史成交，在TransactionCellIdProvider基础上做调整
 */
class HistoryTransactionCellIdProvider : TransactionCellIdProvider() {

    private val cellNameHelper = ResCellNameHelper(
        Utils.getApp(), R.array.hx_wt_transaction_query_history_transaction_table_column_cell_names_config
    )

    override fun getColumnNames(): Array<String> {
        return Utils.getApp().resources.getStringArray(R.array.hx_wt_transaction_query_history_transaction_table_column_cell_ids_config).ifEmpty {
            super.getColumnNames()
        }
    }

    /**
     * 根据列ID获取名称，未配置时使用父类的名称
     */
    override fun getCellText(cellId: Int): String? {
        return cellNameHelper.getCellName(cellId) ?: super.getCellText(cellId)
    }
}
