/*
 * Keeps a bounded in-memory list of log entries and serves filtered views of it, doing all list
 * work on one dedicated HandlerThread. The public methods only post messages, and handleMessage
 * adds, filters or clears on that thread. So the list and systemLogStartPosition are touched only
 * there, and callbacks run on that thread rather than the caller's. systemLogStartPosition marks
 * how much of the list has already been delivered: a full filtered fetch moves it to the end, and
 * later next-list requests return only newer matches. Adding past the cap trims the oldest entries
 * and shifts that marker to match.
 */
package com.evtanix.logaly.visualization.systemLog

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import com.evtanix.logaly.core.log.LogLevel
import com.evtanix.logaly.log.LogModel
import com.evtanix.logaly.visualization.logcat.LogFilterModel

class SystemLogManager {

    /**
     * Oldest entries first; cut back to MIN_LOG_SIZE once it grows past MAX_LOG_SIZE.
     */
    private val systemLogList = ArrayList<LogModel>()
    /**
     * Index of the first entry not yet handed to a callback; trimming and clearing move it so it
     * stays within the list's bounds.
     */
    private var systemLogStartPosition = 0
    /**
     * Filter applied by both fetch messages; it is replaced only by getLogList(filter, ...) on the
     * calling thread, before that fetch is posted.
     */
    var searchModel = LogFilterModel(LogLevel.VERBOSE)
        private set

    private val logHandler: Handler


    init {
        // Must be started before the Handler is built, because the looper passed below exists only
        // once the thread runs.
        val handlerThread = HandlerThread("log handler thread")
        handlerThread.start()
        logHandler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WHAT_LOG_ADD -> {
                        val modelTemp = msg.obj
                        if (modelTemp != null) {
                            (modelTemp as? LogModel)?.apply {
                                addNetWorkToList(this)
                            }
                        }
                    }

                    WHAT_LOG_GET_FILTER_LIST -> {
                        (msg.obj as? (List<LogModel>) -> Unit)?.apply {
                            val dst = ArrayList<LogModel>()
                            val size = systemLogList.size
                            if (size > 0) {
                                for (i in 0 until size) {
                                    val model = systemLogList[i]
                                    if (searchModel.showFilter(model)) {
                                        dst.add(model)
                                    }
                                }
                            }
                            // Marks everything currently held as delivered, so the next
                            // WHAT_LOG_GET_NEXT_LIST starts after it.
                            systemLogStartPosition = systemLogList.size
                            invoke(dst)
                        }
                    }

                    WHAT_LOG_GET_NEXT_LIST -> {
                        (msg.obj as? (List<LogModel>) -> Unit)?.apply {
                            val dst = ArrayList<LogModel>()
                            // If nothing was added since the last fetch, the callback still
                            // receives an empty list.
                            if (systemLogList.size > systemLogStartPosition) {
                                for (i in systemLogStartPosition until systemLogList.size) {
                                    val model = systemLogList[i]
                                    if (searchModel.showFilter(model)) {
                                        dst.add(model)
                                    }
                                }
                                systemLogStartPosition = systemLogList.size
                            }
                            invoke(dst)
                        }
                    }

                    WHAT_LOG_CLEAR_LIST -> {
                        // Empties the list and rewinds the marker, so the next fetch starts from
                        // the beginning.
                        systemLogList.removeAll(systemLogList)
                        systemLogStartPosition = 0
                    }
                }
            }
        }
    }


    private fun addNetWorkToList(log: LogModel) {
        // Trimming runs only when size exceeds MAX_LOG_SIZE. At 121 entries removeIndexCount is
        // 21, and the loop removes indices 20 down to 0, the oldest 21. That leaves 100 entries,
        // and adding the new one makes 101.
        if (systemLogList.size > MAX_LOG_SIZE) {
            val removeIndexCount = systemLogList.size - MIN_LOG_SIZE
            for (i in systemLogList.size - MIN_LOG_SIZE - 1 downTo 0) {
                systemLogList.removeAt(i)
            }
            // The marker moves back by the number removed, so 50 becomes 29. A marker of 21 or
            // less drops to 0 because the entries it counted are gone.
            if (systemLogStartPosition > removeIndexCount) {
                systemLogStartPosition -= removeIndexCount
            } else {
                systemLogStartPosition = 0
            }
        }
        systemLogList.add(log)
    }

    /**
     * Returns at once; the entry is appended later on the handler thread, in posting order.
     */
    fun addLog(log: LogModel) {
        logHandler.sendMessage(logHandler.obtainMessage(WHAT_LOG_ADD).apply {
            obj = log
        })
    }

    fun clearLog() {
        logHandler.sendMessage(logHandler.obtainMessage(WHAT_LOG_CLEAR_LIST))
    }

    fun getLogList(filter: LogFilterModel, callBack: (List<LogModel>) -> Unit) {
        // Only a changed level or search text triggers a refetch. With an equal filter nothing is
        // posted and callBack is never called.
        if (searchModel.level != filter.level || searchModel.searchContent != filter.searchContent) {
            searchModel = filter
            logHandler.sendMessage(logHandler.obtainMessage(WHAT_LOG_GET_FILTER_LIST).apply {
                obj = callBack
            })
        }
    }

    /**
     * Asks for entries added since the last delivery that pass the current searchModel; callBack
     * runs on the handler thread.
     */
    fun getLogList(callBack: (List<LogModel>) -> Unit) {
        logHandler.sendMessage(logHandler.obtainMessage(WHAT_LOG_GET_NEXT_LIST).apply {
            obj = callBack
        })
    }

    companion object {
        /**
         * Size the list is cut back to after it exceeds MAX_LOG_SIZE.
         */
        const val MIN_LOG_SIZE = 100

        const val MAX_LOG_SIZE = 120

        private const val WHAT_LOG_ADD = 1

        private const val WHAT_LOG_GET_FILTER_LIST = 2

        private const val WHAT_LOG_GET_NEXT_LIST = 3

        private const val WHAT_LOG_CLEAR_LIST = 4
    }
}
