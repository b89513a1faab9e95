/*
 * Leaves every RPC transaction result unhandled by returning false, so nothing is intercepted in
 * this flow.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.base.MessageInfo
import javax.inject.Inject

class RPCTransactionResultHandler @Inject constructor() : ITransactionResultHandler {
    override fun handleResult(viewModel: BasePTTransactionViewModel, result: MessageInfo): Boolean {
        return false
    }
}
