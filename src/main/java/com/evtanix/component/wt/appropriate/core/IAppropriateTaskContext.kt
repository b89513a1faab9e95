/*
 * Declares what a running appropriate task can reach: config, trade info, Android Context, data
 * source and an optional Boolean callback, plus running another task, cancelling and completing.
 */
package com.evtanix.component.wt.appropriate.core

import android.content.Context
import com.evtanix.component.wt.appropriate.data.source.IDataSource

interface IAppropriateTaskContext {
    fun runTask(taskClass: Class<AppropriateTask>): AppropriateTask.Result?
    val config: AppropriateConfig
    val tradeInfo: TradeInfo
    val context: Context
    val dataSource: IDataSource
    val callback: ((Boolean) -> Unit)?
    fun cancel(message: String = "")
    fun cancel(errorCode: Int, message: String = "")
    /**
     * With no arguments, complete passes a fresh Result.create() and no post function.
     */
    fun complete(result: AppropriateTask.Result = AppropriateTask.Result.create(), postFun: ((Param) -> Unit)? = null)
}
