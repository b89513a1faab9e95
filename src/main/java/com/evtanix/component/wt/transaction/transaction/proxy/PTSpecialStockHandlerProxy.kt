/*
 * Answers special-stock queries for a transaction view model by delegating to the OEM or RPC
 * handler, selected per call from Environment.isOem(). Both Boolean answers come straight from the
 * chosen handler, and the proxy adds no checks or caching of its own.
 */
package com.evtanix.component.wt.transaction.transaction.proxy

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler
import dagger.Lazy
import javax.inject.Inject

class PTSpecialStockHandlerProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<IPTSpecialStockHandler>,
    @RPCChannel private val rpcImplLazy: Lazy<IPTSpecialStockHandler>
) : IPTSpecialStockHandler {

    private fun getActiveHandler(): IPTSpecialStockHandler {
        return (if (Environment.isOem())
            oemImplLazy
        else rpcImplLazy).get()
    }

    override fun isSpecialStock(viewModel: BasePTTransactionViewModel): Boolean {
        return getActiveHandler().isSpecialStock(viewModel)
    }

    override fun checkSpecialStock(
        viewModel: BasePTTransactionViewModel,
        param: TransactionParam
    ): Boolean {
        // Named arguments keep viewModel and param matched to the interface's parameter names,
        // whatever order the interface declares them in.
        return getActiveHandler().checkSpecialStock(viewModel = viewModel, param = param)
    }
}
