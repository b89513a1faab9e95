/*
 * Time-range view model whose parameterless requestTable does nothing; data is loaded through
 * requestTable(startTime, endTime).
 */
package com.evtanix.component.rpc.page.query

abstract class GRPCBaseTimeQueryViewModel<P> : GRPCCommonQueryViewModel<P>() {
    override fun requestTable() {

    }

    abstract fun requestTable(startTime: String, endTime: String)
}
