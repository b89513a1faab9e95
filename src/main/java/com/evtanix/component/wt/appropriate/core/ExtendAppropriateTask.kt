/*
 * Defers the task's execution to the main executor, so execute returns at once; an exception
 * thrown while running cancels the task through its context.
 */
package com.evtanix.component.wt.appropriate.core

import com.evtanix.component.base.concurrent.GlobalExecutor

abstract class ExtendAppropriateTask(flowName: String) : AppropriateTask(flowName) {

    override fun execute(context: IAppropriateTaskContext) {
        GlobalExecutor.mainExecutor.execute {
            try {
                super.execute(context)
            } catch (e: Exception) {
                context.cancel()
            }
        }
    }
}
