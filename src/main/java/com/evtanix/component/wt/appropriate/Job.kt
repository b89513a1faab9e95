/*
 * Closing the job runs its wrapped runnable, once per close call.
 */
package com.evtanix.component.wt.appropriate

import java.io.Closeable

/**
 * 处理类
 */
class Job(
    val runnable: Runnable
) : Closeable {

    override fun close() {
        runnable.run()
    }

}
