/*
 * Supplies the account statement table's column cell-id configuration, which is read from
 * string-array resources through the application context.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data

import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.core.provider.impl.AbsCombinationCellIdsProvider

/**
 * @description: 对账单查询Provider，列配置
 */
class AccountStatementOrderInfoProvider : AbsCombinationCellIdsProvider() {
    override fun getColumnNames(): Array<String> {
        // The isHs flag selects the alternate array. It is checked on each call, so the result
        // follows the flag's current value.
        return if (HKStockConnectPropertyUtils.instance.isHs) {
            Utils.getContext().getResources().getStringArray(R.array.hx_wt_hkstockconnect_account_statement_table_column_cell_ids_config_hs)
        } else {
            Utils.getContext().getResources().getStringArray(R.array.hx_wt_hkstockconnect_account_statement_table_column_cell_ids_config)
        }
    }
}
