package com.evtanix.component.base.concurrent

import java.util.concurrent.Executor

class GlobalExecutor : TaskExecutor() {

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
        private val lazyInstance: Lazy<GlobalExecutor> = lazy {
            GlobalExecutor()
        }
        val instance: GlobalExecutor
            get() = lazyInstance.value
    }
}
