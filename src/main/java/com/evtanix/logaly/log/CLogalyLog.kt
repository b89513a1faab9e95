/*
 * Owns the log queue and starts its consumer thread on construction. post enqueues a model and
 * wakes the thread, and clear drops entries not yet written.
 */
package com.evtanix.logaly.log

import java.util.concurrent.ConcurrentLinkedQueue

/**
 *  @description: CLogaly的实现类
 */
class CLogalyLog {

    private var cacheLogQueue = ConcurrentLinkedQueue<LogModel>()
    private var CLogThread = CLogThread(cacheLogQueue)

    init {
        CLogThread.setName("logaly-clog-thread")
        CLogThread.start()
    }

    fun clear() {
        cacheLogQueue.clear()
    }

    fun post(logModel: LogModel) {
        cacheLogQueue.add(logModel)
        CLogThread.notifyRun()
    }

}
