/*
 * Callable through delegation to its factory, and the default factory builds a fresh
 * TransactionInfoHeadRPC on every call.
 */
package com.evtanix.component.wt.etf.feature.datasource

import com.evtanix.component.wt.etf.feature.datasource.bean.TransactionInfoHeadRPC

@JvmInline
internal value class DataSourceRemoteTransactionHeadFactory(
    private val factory: () -> TransactionInfoHeadRPC = {
        TransactionInfoHeadRPC()
    }
) : () -> TransactionInfoHeadRPC by factory
