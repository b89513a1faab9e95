/*
 * Receives one table response of winning entries, turns its rows into WinningStock objects and
 * passes the list to the callback. It unregisters itself from the connection queue before parsing,
 * so each registration handles a single response. A response that is not a table, or that has no
 * name column, reaches the callback as an empty list.
 */
package com.evtanix.component.wt.ipo.service.manager

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.ipo.service.data.WinningStock
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

class WinningDataRequestClient(private val callback: (List<WinningStock>) -> Unit) : ITCPClient {

    override fun receive(baseStruct: StuffBaseStruct?) {
        // 收到数据后取消注册
        ConnectionHelper.requireConnectionService().queueManagement.removeClient(this)

        val winningList = mutableListOf<WinningStock>()

        (baseStruct as? StuffTableStruct)?.let { struct ->
            val stockData = struct.getData(2103)
            // The debt column is optional; a row whose index lies beyond this column keeps isDebt
            // null, so that entry counts as unknown.
            val isDebtFieldList = struct.getData(3000)
            if (stockData != null) {
                for (count in 0 until struct.row) {
                    // Rows with a null name are skipped, so the list can be shorter than the
                    // table's row count.
                    stockData[count]?.let {
                        val winningStock = WinningStock(stockName = it)
                        // 处理债券标识
                        isDebtFieldList?.takeIf { it.size > count }?.let { field ->
                            winningStock.isDebt = WinningStock.parseDebtFlag(field[count])
                        }
                        winningList.add(winningStock)
                    }
                }
            }
        }
        // The callback runs on every response, including when parsing yields nothing.
        callback(winningList)
    }
}
