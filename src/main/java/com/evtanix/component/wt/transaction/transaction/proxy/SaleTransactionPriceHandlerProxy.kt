package com.evtanix.component.wt.transaction.transaction.proxy

import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler
import dagger.Lazy
import javax.inject.Inject

class SaleTransactionPriceHandlerProxy @Inject constructor(
    private val oemImplLazy: Lazy<ISaleTransactionPriceHandler>,
    private val rpcImplLazy: Lazy<ISaleTransactionPriceHandler>
) : BaseTransactionPriceHandlerProxy(oemImplLazy, rpcImplLazy), ISaleTransactionPriceHandler
