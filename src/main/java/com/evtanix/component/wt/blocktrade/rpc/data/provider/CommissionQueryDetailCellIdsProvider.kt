/*
 * Lays out commission query details: cells 0 and 1 share one column, and cells 2 through 11 stand
 * alone.
 */
package com.evtanix.component.wt.blocktrade.rpc.data.provider

import com.evtanix.tableconvertor.core.provider.ICombinationCellIdsProvider

class CommissionQueryDetailCellIdsProvider : ICombinationCellIdsProvider {
    override fun getColumnNames(): Array<String> {
        return arrayOf("0/1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11")
    }
}
