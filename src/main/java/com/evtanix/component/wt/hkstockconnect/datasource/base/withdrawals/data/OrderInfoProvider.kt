/*
 * Supplies column names and one cell text to the table converter base class, choosing a
 * string-array resource by the isHs property, which is read on every call.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data

import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.core.provider.impl.AbsCombinationCellIdsProvider

class OrderInfoProvider : AbsCombinationCellIdsProvider() {
    override fun getColumnNames(): Array<String> {
        return if (HKStockConnectPropertyUtils.getInstance().isHs) {
            Utils.getContext().getResources().getStringArray(R.array.hx_wt_hkstockconnect_query_order_info_hs)
        } else {
            Utils.getContext().getResources().getStringArray(R.array.hx_wt_hkstockconnect_query_order_info)
        }
    }

    override fun getCellText(cellId: Int): String? {
        // With isHs set, cell id 2 gets the average-price heading string; any other id, or isHs
        // unset, falls back to the base class.
        if (HKStockConnectPropertyUtils.getInstance().isHs && cellId == 2) {
            return Utils.getContext().getResources().getString(R.string.hx_wt_hkstockconnect_hs_avaprice_head)
        } else {
            return super.getCellText(cellId)
        }
    }
}
