/*
 * Runs holding queries through tasks built by HoldingTaskFactory from the injected repository. At
 * most one task is tracked at a time: each request swaps in a new task and cancels the old one.
 * The new task then gets its header and merge setting from MarginTransactionPropertyUtils.
 */
package com.evtanix.component.wt.margintransaction.holding.service

import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.MarginTransactionRuntime
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.holding.task.BaseTask
import com.evtanix.component.wt.margintransaction.holding.task.HoldingTaskFactory
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class MarginStockAssetService @Inject constructor(private val repository: DataRepository) : IMarginStockAssetService {

    private var currentTask: AtomicReference<BaseTask> = AtomicReference()

    override fun request(
        listener: BaseTask.OnDataRefreshListener
    ) {

        val holdingTask = HoldingTaskFactory.create(repository)
        // getAndSet swaps and returns the previous task in one atomic step. This means two
        // overlapping requests cannot both keep an earlier task running, and the first request
        // cancels nothing.
        currentTask.getAndSet(holdingTask)?.cancel()
        // BaseTask declares header as lateinit, so it is assigned before the request starts.
        holdingTask.header = MarginTransactionPropertyUtils.instance.holdingHeader
        holdingTask.request(
            // Every access yields a fresh supervisor job on the IO dispatcher
            object : CoroutineScope {
                // Because the job has no parent, the launched work is not tied to any lifecycle.
                // It stops only through the Job that BaseTask keeps and cancels.
                override val coroutineContext: CoroutineContext
                    get() = SupervisorJob() + Dispatchers.IO
            },
            listener,
            MarginTransactionPropertyUtils.instance.mergeTrade
        )
    }

    /**
     * Only the most recent task is cancelled, and it stays referenced, so calling cancel again
     * cancels it again.
     */
    override fun cancel() {
        currentTask.get()?.cancel()
    }

    /**
     * Writes a process-wide runtime flag rather than any per-task state, so the setting affects
     * every task.
     */
    override fun setShowExtData(showExtData: Boolean) {
        MarginTransactionRuntime.enabled = showExtData
    }
}
