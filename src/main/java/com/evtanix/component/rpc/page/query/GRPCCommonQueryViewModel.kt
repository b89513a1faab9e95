/*
 * Base for query view models that describe their table with a fixed header array. The table model
 * is built from the data list with this object as its creator, and both the column count and each
 * header come from an array that createHeaders makes once and that is then cached.
 */
package com.evtanix.component.rpc.page.query

import com.evtanix.component.rpc.view.table.GRPCTableModel

abstract class GRPCCommonQueryViewModel<P> : GRPCBaseQueryViewModel<P>(),
    GRPCTableModel.Creator<P> {
    override fun createTableModel(dataList: List<P>): GRPCTableModel<P> {
        return GRPCTableModel.create(dataList, this)
    }

    override fun getColumns(): Int {
        return getHeaders().size
    }

    override fun getHeader(column: Int): String {
        return getHeaders()[column]
    }

    private var headers: Array<String>? = null

    private fun getHeaders(): Array<String> {
        return headers ?: createHeaders().apply { headers = this }
    }

    abstract fun createHeaders(): Array<String>
}
