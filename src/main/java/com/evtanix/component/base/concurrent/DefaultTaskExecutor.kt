/*
 * Default TaskExecutor: disk work runs on a fixed pool of two threads, and main-thread work is
 * posted through a Handler bound to the main Looper. Pool threads are named from a counter, so the
 * first two are base_disk_io_0 and base_disk_io_1, and a thread made later to replace one gets the
 * next number. The Handler is built only on the first post.
 */
package com.evtanix.component.base.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class DefaultTaskExecutor : TaskExecutor() {
    private val diskIoExecutor: ExecutorService = Executors.newFixedThreadPool(2,
        object : ThreadFactory {
            private val namePattern = "base_disk_io_%d"
            private val threadCounter = AtomicInteger(0)
            override fun newThread(r: Runnable): Thread {
                val thread = Thread(r)
                thread.name = String.format(
                    namePattern,
                    threadCounter.getAndIncrement()
                )
                return thread
            }
        })

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun executeOnDiskIO(runnable: Runnable) {
        diskIoExecutor.execute(runnable)
    }

    override fun postToMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    override fun isMainThread(): Boolean {
        // Compares thread identity with the main Looper's thread, so it works from any thread and
        // never creates the Handler.
        return Looper.getMainLooper().thread === Thread.currentThread()
    }
}
