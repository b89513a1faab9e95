/*
 * Supplies the delivery order table's column cell-id configuration from a single string-array
 * resource, read through the application context on every call.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.core.provider.impl.AbsCombinationCellIdsProvider

/**
 * @description: 交收单查询Provider，列配置
 */
class DeliveryOrderInfoProvider : AbsCombinationCellIdsProvider() {
    override fun getColumnNames(): Array<String> {
        return Utils.getContext().getResources()
            .getStringArray(R.array.hx_wt_hkstockconnect_delivery_table_column_cell_ids_config)
    }
}
