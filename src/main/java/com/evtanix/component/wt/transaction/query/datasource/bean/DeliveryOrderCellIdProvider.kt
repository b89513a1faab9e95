/*
 * Supplies the delivery order table layout. Column cell-ID strings are read from a resource array
 * on each getColumnNames call. Cell names come through a helper over a name-config array, built
 * when the provider is created. Width weights are not overridden here.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellNameHelper
import com.evtanix.tableconvertor.core.provider.impl.AbsCombinationCellIdsProvider

/**
 * 交割单列表 Cell ID 提供者
 */
class DeliveryOrderCellIdProvider : AbsCombinationCellIdsProvider() {

    private val cellNameHelper = ResCellNameHelper(
        Utils.getApp(), R.array.hx_wt_transaction_query_delivery_order_table_column_cell_names_config
    )


    override fun getColumnNames(): Array<String> {
        return Utils.getApp().resources.getStringArray(R.array.hx_wt_transaction_query_delivery_order_table_column_cell_ids_config)
    }

    /**
     * 根据列ID获取名称
     */
    override fun getCellText(cellId: Int): String? {
        return cellNameHelper.getCellName(cellId)
    }

}
