/*
 * Injectable sell-side price handler. It passes its qualified OEM and RPC handlers to
 * BaseTransactionPriceHandlerProxy, which selects one on each call, and it adds no logic itself.
 */
package com.evtanix.component.wt.transaction.transaction.proxy

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler
import dagger.Lazy
import javax.inject.Inject

class SaleTransactionPriceHandlerProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<ISaleTransactionPriceHandler>,
    @RPCChannel private val rpcImplLazy: Lazy<ISaleTransactionPriceHandler>
) : BaseTransactionPriceHandlerProxy(oemImplLazy, rpcImplLazy), ISaleTransactionPriceHandler
