/*
 * Pairs cells 0 to 11 into six two-cell columns for the withdrawal table factory, which has an
 * identical fallback layout.
 */
package com.evtanix.component.wt.blocktrade.rpc.data.provider

import com.evtanix.tableconvertor.core.provider.ICombinationCellIdsProvider

class WithdrawalDetailCellIdsProvider : ICombinationCellIdsProvider{
    override fun getColumnNames(): Array<String> {
        return arrayOf("0/1", "2/3", "4/5", "6/7", "8/9", "10/11")
    }
}
