package com.evtanix.component.base.concurrent

import java.util.concurrent.Executor

/**
 * The app's task executor: disk IO work and main-thread posts go to a replaceable delegate. As an
 * [Executor] it runs tasks on the main thread (at once when already there).
 */
class GlobalExecutor : TaskExecutor(), Executor {

    private val defaultExecutor = DefaultTaskExecutor()

    /**
     * Never null, because setDelegate(null) restores the built-in default executor.
     */
    private var delegate: TaskExecutor = defaultExecutor

    override fun executeOnDiskIO(runnable: Runnable) {
        delegate.executeOnDiskIO(runnable)
    }

    override fun postToMainThread(runnable: Runnable) {
        delegate.postToMainThread(runnable)
    }

    override fun isMainThread(): Boolean {
        return delegate.isMainThread()
    }

    override fun execute(command: Runnable) {
        executeOnMainThread(command)
    }

    /** This executor (main thread). */
    fun executor(): Executor = this

    fun setDelegate(taskExecutor: TaskExecutor?) {
        delegate = taskExecutor ?: defaultExecutor
    }

    companion object {
        //任务会被投递到主线程中执行
        val mainExecutor: Executor = Executor { command -> runOnMain(command) }

        //任务会在磁盘IO线程中执行
        val diskIoExecutor: Executor = Executor { command -> runOnDiskIo(command) }

        private fun runOnMain(command: Runnable) {
            instance.postToMainThread(command)
        }

        private fun runOnDiskIo(command: Runnable) {
            instance.executeOnDiskIO(command)
        }

        /**
         * Kotlin's lazy is synchronized by default, so all threads share one instance.
         */
        private val instanceHolder: Lazy<GlobalExecutor> = lazy {
            GlobalExecutor()
        }

        @get:JvmName("instanceValue")
        val instance: GlobalExecutor
            get() = instanceHolder.value

        /** Same as [instance]. */
        @get:JvmName("lazyInstanceValue")
        val lazyInstance: GlobalExecutor
            get() = instanceHolder.value

        fun getInstance(): GlobalExecutor = instanceHolder.value

        fun getLazyInstance(): GlobalExecutor = instanceHolder.value

        /** The shared instance as an [Executor] (main thread). */
        fun executor(): Executor = instanceHolder.value

        fun getExecutor(): Executor = instanceHolder.value
    }
}
