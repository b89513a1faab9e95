/*
 * Runs appropriateness work on one shared cached thread pool; postTask just forwards to submit.
 */
package com.evtanix.component.wt.appropriate.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object AppropriateExecutor {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun submit(runnable: () -> Unit): Future<*> =
        executor.submit(runnable)

    fun postTask(runnable: () -> Unit): Future<*> = submit(runnable)
}
