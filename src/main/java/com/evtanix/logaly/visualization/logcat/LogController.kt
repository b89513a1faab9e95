/*
 * Keeps a bounded in-memory list of log entries and funnels every access to it through one
 * background HandlerThread. addLog, clearLog and getLogList only post messages. The handler then
 * appends, clears or filters in arrival order, so the list needs no lock and a query sees every
 * add posted before it. Listener notifications and query callbacks run on that background thread,
 * not on the caller's thread.
 */
package com.evtanix.logaly.visualization.logcat

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.evtanix.logaly.log.LogModel

object LogController {
    const val MIN_LOG_SIZE = 100
    const val MAX_LOG_SIZE = 120
    private const val WHAT_LOG_ADD = 1
    private const val WHAT_LOG_GET_FILTER_LIST = 2
    private const val WHAT_LOG_CLEAR_LIST = 3
    /**
     * Receives each entry on the handler thread right after it is stored in the list.
     */
    var logListener: OnLogListener? = null
    private var logHandler: Handler

    private var logList: MutableList<LogModel> = mutableListOf()

    init {
        val handlerThread = HandlerThread("log handler thread")
        handlerThread.start()
        val looper = handlerThread.looper

        logHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WHAT_LOG_ADD -> {
                        msg.obj?.let {
                            if (it is LogModel) {
                                addNetWorkToList(it)
                            }
                        }
                    }
                    WHAT_LOG_GET_FILTER_LIST -> {
                        (msg.obj as? Pair<*, *>)?.let {
                            val logFilterModel = it.first as LogFilterModel
                            // A fresh list is built, so the result handed to the callback is not
                            // changed by later adds or trims.
                            val filterList = mutableListOf<LogModel>()
                            val listSize = logList.size
                            if (listSize > 0) {
                                var position = 0
                                while (position < listSize) {
                                    val logModel = logList[position]
                                    if (logFilterModel.showFilter(logModel)) {
                                        filterList.add(logModel)
                                    }
                                    position++
                                }
                            }
                            (it.second as (List<LogModel>) -> Unit).invoke(filterList)
                        }
                    }
                    WHAT_LOG_CLEAR_LIST -> {
                        logList.removeAll(logList)
                    }
                }
            }
        }
    }

    private fun addNetWorkToList(log: LogModel) {
        // Once over the maximum, drop the oldest entries so only MIN_LOG_SIZE remain
        if (logList.size > MAX_LOG_SIZE) {
            // Counting downward keeps the lower indices valid while removing. With 121 entries
            // this removes indices 20 down to 0, leaving 100, and the add below makes 101.
            for (i in (logList.size - MIN_LOG_SIZE - 1) downTo 0) {
                logList.removeAt(i)
            }
        }
        logList.add(log)
        logListener?.onReceive(log)
    }

    fun addLog(log: LogModel) {
        logHandler.sendMessage(Message().apply {
            what = WHAT_LOG_ADD
            obj = log
        })
    }

    fun clearLog() {
        logHandler.sendMessage(logHandler.obtainMessage(WHAT_LOG_CLEAR_LIST))
    }

    /**
     * callBack receives the matching entries in insertion order, oldest first, and it is run on
     * the handler thread.
     */
    fun getLogList(filter: LogFilterModel, callBack: (List<LogModel>) -> Unit) {
        logHandler.sendMessage(logHandler.obtainMessage(WHAT_LOG_GET_FILTER_LIST).apply {
            obj = Pair(filter, callBack)
        })
    }

    interface OnLogListener {
        fun onReceive(log: LogModel)
    }
}
