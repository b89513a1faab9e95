/*
 * Delegates view model initialisation and the two init flags to the OEM or RPC handler, picked per
 * call from Environment.isOem(). Each handler is created lazily on first selection.
 */
package com.evtanix.component.wt.transaction.transaction.proxy

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import dagger.Lazy
import javax.inject.Inject

class TransactionInitHandlerProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<ITransactionInitHandler>,
    @RPCChannel private val rpcImplLazy: Lazy<ITransactionInitHandler>
) : ITransactionInitHandler {

    /**
     * Every call re-reads the environment, so initViewModel and the isInitEnabled and isAutoInit
     * queries reach the same handler only while Environment.isOem() keeps returning the same
     * value.
     */
    override fun initViewModel(viewModel: BasePTTransactionViewModel) {
        getActiveHandler().initViewModel(viewModel)
    }

    override fun isInitEnabled(): Boolean {
        return getActiveHandler().isInitEnabled()
    }

    private fun getActiveHandler(): ITransactionInitHandler {
        return (if (Environment.isOem())
            oemImplLazy
        else rpcImplLazy).get()
    }

    override fun isAutoInit(): Boolean {
        return getActiveHandler().isAutoInit()
    }

}
