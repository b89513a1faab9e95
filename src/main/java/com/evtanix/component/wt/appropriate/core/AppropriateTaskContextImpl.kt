/*
 * Gives one task its view of the chain: data source, trade info, config, context and protocol
 * callback all come from the chain. Completing or cancelling reports back to the chain for that
 * task.
 */
package com.evtanix.component.wt.appropriate.core

import android.content.Context
import com.evtanix.component.wt.appropriate.data.source.IDataSource

internal class AppropriateTaskContextImpl(private val executeTask: AppropriateTask, private val taskChain: AppropriateTaskChain) : IAppropriateTaskContext {

    override fun complete(result: AppropriateTask.Result, chainParamBuilder: ((Param) -> Unit)?) {
        taskChain.completeTask(executeTask, result, chainParamBuilder)
    }

    override val dataSource: IDataSource
        get() = taskChain.dataSource
    override val tradeInfo: TradeInfo
        get() = taskChain.tradeInfo
    override val config: AppropriateConfig
        get() = taskChain.config
    override val context: Context
        get() = taskChain.context
    override val callback: ((Boolean) -> Unit)?
        get() = taskChain.onProtocolShow

    override fun cancel(message: String) {
        // Cancelling with only a message fails the whole chain with TASK_PROMPT, so the message
        // gets the flow-name prefix.
        taskChain.failTask(executeTask, AppropriateTaskChain.Result.TASK_PROMPT, message)
    }

    override fun cancel(errorCode: Int, message: String) {
        taskChain.failTask(executeTask, errorCode, message)
    }

    override fun runTask(taskClass: Class<AppropriateTask>): AppropriateTask.Result? {
        // Runs nothing; returns the result an earlier task of that class recorded, or null.
        return taskChain.getTaskResult(taskClass.name)
    }

}
