/*
 * Builds an AppropriateTask from a flow name string.
 */
package com.evtanix.component.wt.appropriate.core

interface ITaskFactory {
    fun createTask(flowName: String): AppropriateTask
}
