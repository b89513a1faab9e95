/*
 * Forwards connection status changes for a view model typed to TransactionParam and
 * AbsStockDetailedInfo to the OEM or RPC channel handler. It passes the view model, the connection
 * type and the status through unchanged.
 */
package com.evtanix.component.wt.transaction.transaction.proxy

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler
import dagger.Lazy
import javax.inject.Inject

class PTTransactionConnectStatusChangeHandlerProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<IPTTransactionConnectStatusChangeHandler>,
    @RPCChannel private val rpcImplLazy: Lazy<IPTTransactionConnectStatusChangeHandler>
) : IPTTransactionConnectStatusChangeHandler {

    /**
     * Environment.isOem() is read on every call, so a change in environment takes effect at the
     * next status event, while Lazy builds each handler at most once.
     */
    private fun getActiveHandler(): IPTTransactionConnectStatusChangeHandler {
        return (if (Environment.isOem())
            oemImplLazy
        else rpcImplLazy).get()
    }

    override fun onConnectStatusChanged(
        viewModel: BaseCommonTransactionViewModel<TransactionParam, AbsStockDetailedInfo>,
        connectionType: Int,
        status: Int
    ) {
        getActiveHandler().onConnectStatusChanged(viewModel, connectionType, status)
    }

}
