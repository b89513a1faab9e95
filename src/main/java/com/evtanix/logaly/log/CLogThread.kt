/*
 * Consumer thread that drains the shared queue, converts each model to a LogInfo and passes it to
 * the native writer. When the queue is empty it waits on the sync monitor. notifyRun wakes it
 * after new entries, and quit ends the loop.
 */
package com.evtanix.logaly.log

import java.util.concurrent.ConcurrentLinkedQueue

/**
 *  @description: 处理C层写日志的线程
 */
class CLogThread(private val cacheLogQueue:ConcurrentLinkedQueue<LogModel>) : Thread() {
    /**
     * Tells producers whether the thread may be waiting; they send a notify only while this is
     * false.
     */
    @Volatile
    private var isWorking = false
    private val sync = Object()

    @Volatile
    private var isRunning = true


    private fun createLogInfo(logModel: LogModel):LogInfo{
        return LogInfo().apply {
            level = logModel.level
            tag = logModel.tag
            nameprefix = logModel.namePrefix
            neednewline = logModel.needNewLine
            time = logModel.time
            className = logModel.className
            methodName = logModel.methodName
            line = logModel.lineNumber
            pid = logModel.pid
            tid = logModel.tid
            tname = logModel.tname
            maintid = logModel.maintid
        }
    }

    override fun run() {
        super.run()
        while (isRunning) {
            synchronized(sync) {
                isWorking = true
                try {
                    val logModel = cacheLogQueue.poll()
                    if (null == logModel) {
                        isWorking = false
                        // The queue and running flag are checked again under the lock, so an entry
                        // queued after the empty poll is handled without waiting.
                        if (isRunning && cacheLogQueue.isEmpty()) {
                            sync.wait()
                        }
                        isWorking = true
                    } else {
                        CLogalyProtocol.logWrite(createLogInfo(logModel), logModel.message)
                    }
                } catch (e: InterruptedException) {
                    Log.printErrorStackTrace("Logaly.Log", e, "")
                    isWorking = false
                }
            }
        }

    }


    fun notifyRun() {
        //线程空闲等待时唤醒它处理新日志
        if (!isWorking) {
            synchronized(sync) { sync.notify() }
        }
    }


    /**
     * Clearing isRunning ends the loop after the current pass. The notify wakes a waiting thread
     * so it sees the flag.
     */
    fun quit() {
        isRunning = false
        if (!isWorking) {
            synchronized(sync) { sync.notify() }
        }
    }

}
