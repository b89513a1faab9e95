/*
 * Lays out position details as four columns, each pairing two cells: 0/1, 2/3, 4/5 and 6/7.
 */
package com.evtanix.component.wt.blocktrade.rpc.data.provider

import com.evtanix.tableconvertor.core.provider.ICombinationCellIdsProvider

class PositionsDetailCellIdsProvider : ICombinationCellIdsProvider{
    override fun getColumnNames(): Array<String> {
        return arrayOf("0/1", "2/3", "4/5", "6/7")
    }
}
