/*
 * Injectable buy-side price handler. It hands its qualified OEM and RPC handlers to
 * BaseTransactionPriceHandlerProxy, which picks one per call, and adds no behaviour of its own.
 */
package com.evtanix.component.wt.transaction.transaction.proxy

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.transaction.transaction.IBuyTransactionPriceHandler
import dagger.Lazy
import javax.inject.Inject

class BuyTransactionPriceHandlerProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<IBuyTransactionPriceHandler>,
    @RPCChannel private val rpcImplLazy: Lazy<IBuyTransactionPriceHandler>
) : BaseTransactionPriceHandlerProxy(oemImplLazy, rpcImplLazy), IBuyTransactionPriceHandler
