/*
 * Lets the day page's today mode reach the range request, passing "0" for both bounds.
 */
package com.evtanix.component.rpc.page.query

/**
 * 当日行情下，默认使用requestTable(0,0)
 */
abstract class GRPCCommonDayHistoryQueryViewModel<P> : GRPCBaseTimeQueryViewModel<P>() {
    override fun requestTable() {
        requestTable("0", "0")
    }
}
