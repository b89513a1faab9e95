/*
 * Passes a transaction result message and its view model to the OEM or RPC result handler, which
 * is chosen on every call from Environment.isOem(), with Lazy deferring the creation of each
 * handler.
 */
package com.evtanix.component.wt.transaction.transaction.proxy

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler
import dagger.Lazy
import javax.inject.Inject

class TransactionResultHandlerProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<ITransactionResultHandler>,
    @RPCChannel private val rpcImplLazy: Lazy<ITransactionResultHandler>
) : ITransactionResultHandler {

    private fun getActiveHandler(): ITransactionResultHandler {
        return (if (Environment.isOem())
            oemImplLazy
        else rpcImplLazy).get()
    }

    /**
     * The Boolean returned is the chosen handler's own answer, unchanged, and the proxy does not
     * inspect the MessageInfo itself.
     */
    override fun handleResult(viewModel: BasePTTransactionViewModel, result: MessageInfo): Boolean {
        return getActiveHandler().handleResult(viewModel, result)
    }
}
