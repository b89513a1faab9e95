/*
 * Chooses the table convertor from resource configuration: the scrollable-header convertor when
 * the holding table's header type equals the scrollable value, otherwise the fixed-header one.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import android.content.Context
import com.evtanix.plat.android.R

object StockPositionInfoQueryModelConvertorHelper {

    fun createConvertor(context: Context): StockPositionQueryModelConvertor {
        val headerType: Int =
            context.resources.getInteger(R.integer.hx_wt_transaction_holding_table_header_type)
        val headerSCROLLABLE: Int =
            context.resources.getInteger(R.integer.hx_wt_transaction_holding_table_header_type_scrollable)
        // Any header type other than the scrollable value, including the fixed one, gets
        // FixHeaderQueryModelConvertor.
        if (headerType == headerSCROLLABLE) {
            return ScrollableHeaderQueryModelConvertor(context)
        }
        return FixHeaderQueryModelConvertor(context)
    }
}
