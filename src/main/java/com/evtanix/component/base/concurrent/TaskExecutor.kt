package com.evtanix.component.base.concurrent

/**
 * Subclasses supply the three primitives, and executeOnMainThread is built on top of them.
 */
abstract class TaskExecutor {
    /**
     * Executes the given Runnable on a disk IO thread.
     * @param runnable 要执行的任务
     */
    abstract fun executeOnDiskIO(runnable: Runnable)

    /**
     * Posts the given Runnable to execute on the main thread.
     * @param runnable 要执行的任务
     */
    abstract fun postToMainThread(runnable: Runnable)

    /**
     * Returns `true` if the current thread is the main thread.
     * @return `true` if the current thread is the main thread.
     */
    abstract fun isMainThread(): Boolean

    /**
     * Executes the given Runnable on the main thread.
     * @param runnable 要执行的任务
     */
    fun executeOnMainThread(runnable: Runnable) {
        // On the main thread the task finishes before this returns. From any other thread it only
        // runs later, so callers cannot rely on it having completed.
        if (isMainThread()) {
            // Already on the main thread, run the task immediately.
            runnable.run()
        } else {
            // Post to the main thread.
            postToMainThread(runnable)
        }
    }
}
