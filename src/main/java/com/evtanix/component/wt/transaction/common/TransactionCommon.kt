/*
 * Supplies the executors used for transaction requests, scope cancellation and suspend listeners.
 * All three resolve to GlobalExecutor.mainExecutor.
 */
package com.evtanix.component.wt.transaction.common

import com.evtanix.component.base.concurrent.GlobalExecutor
import java.util.concurrent.Executor

object TransactionCommon {

    /**
     * Each executor is looked up on first access only, and the same instance is returned
     * afterwards.
     */
    private val requestExecutorLazy = lazy {
        GlobalExecutor.mainExecutor
    }

    val requestExecutor: Executor
        get() = requestExecutorLazy.value


    private val scopeCancelExecutorLazy = lazy {
        GlobalExecutor.mainExecutor
    }

    val scopeCancelExecutor: Executor
        get() = scopeCancelExecutorLazy.value

    private val suspendListenExecutorLazy = lazy {
        GlobalExecutor.mainExecutor
    }

    val suspendListenExecutor: Executor
        get() = suspendListenExecutorLazy.value

}
