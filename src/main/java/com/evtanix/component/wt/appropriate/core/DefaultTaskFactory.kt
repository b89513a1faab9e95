/*
 * Turns every flow name into a CommonAppropriateTask carrying that name.
 */
package com.evtanix.component.wt.appropriate.core

import com.evtanix.component.wt.appropriate.tasks.CommonAppropriateTask

internal class DefaultTaskFactory : ITaskFactory {

    override fun createTask(flowName: String): AppropriateTask {
        return CommonAppropriateTask(flowName)
    }
}
