/*
 * Fetches the winning-stock list through ConnectionHelper's request emitter and turns the table
 * reply into WinningStock objects for the caller's callback. A listener is registered with the
 * queue manager first, and the id it returns becomes the request's instance id, which links the
 * reply back to that listener. The frame and page ids are fixed and the query string depends only
 * on isXY. confirmWinning sends no request and reports Result.error() at once.
 */
package com.evtanix.component.wt.ipo.oem

import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.ipo.service.IPOService
import com.evtanix.component.wt.ipo.service.data.WinningStock
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

import kotlinx.coroutines.CoroutineScope

class OEMIPOService : IPOService {
    override fun getWinningList(
        scope: CoroutineScope,
        isXY: Boolean,
        callback: (Result<List<WinningStock>>) -> Unit
    ) {
        // With isXY the request carries parameter 2016 set to "1". Otherwise the URL is an empty
        // string.
        val parameters = if (isXY) {
            ConnectionHelper.newRequestParam()
                .addParam(2016, "1")
                .serialize()
        } else {
            ""
        }
        // The listener receives the reply struct, which may be null, and passes it straight to the
        // parser together with the caller's callback.
        val freeRepeatListener = ITCPClient {
            onWinningStocksReceived(callback, it)
        }

        // addListener runs while the chain is built, before request(), so the listener is
        // registered before the request goes out.
        ConnectionHelper.getRequestEmitter3()
            .build()
            .setFrameId(3854)
            .setPageId(20438)
            .setUrl(parameters)
            .setInstanceId(
                ConnectionHelper.getQueueManagement3().addListener(freeRepeatListener)
            )
            .setTimeout(10000)
            .request()
    }

    /**
     * Walks the rows of column 2103 and builds one WinningStock per non-null entry. Column 3000 is
     * optional and supplies each row's debt flag when it is present.
     */
    private fun onWinningStocksReceived(
        callback: (Result<List<WinningStock>>) -> Unit,
        struct: StuffBaseStruct?
    ) {
        if (struct is StuffTableStruct) {
            val result = ArrayList<WinningStock>()

            val data2103 = struct.getData(2103)
            val data3000 = struct.getData(3000)

            // When column 2103 is absent, the callback still gets a success carrying an empty
            // list.
            if (data2103 != null) {
                val rowCount = struct.row
                for (index in 0 until rowCount) {
                    val stock = data2103[index]
                    // Null cells are skipped, so the list can be shorter than the row count. For
                    // example, 3 rows whose middle cell is null give 2 stocks.
                    if (stock != null) {
                        val winningStock = WinningStock(stock)
                        // Column 3000 may be missing or shorter than the stock column. Rows past
                        // its end keep WinningStock's default isDebt.
                        if (data3000 != null && data3000.size > index) {
                            winningStock.isDebt = WinningStock.parseDebtFlag(data3000[index])
                        }
                        result.add(winningStock)
                    }
                }
            }


            callback(Result.success(data = result))
        }
    }

    override fun confirmWinning(
        scope: CoroutineScope,
        isXY: Boolean,
        title: String,
        md5: String,
        callback: (Result<Boolean>) -> Unit
    ) {
        callback.invoke(Result.error())
    }
}
