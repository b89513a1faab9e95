/*
 * Process-wide logging front end. Every public call goes to the private LogHandler
 * logHandlerSouls, which repeats the same call on each registered handler. The registered handlers
 * sit in one list that callers change through addLogHandler and removeLogHandler. Each dispatch
 * loops over a copy taken by handlers(), so a change made during a dispatch only affects later
 * calls.
 */
package com.evtanix.logaly.core.log

/**
 * 通过这个logger来增加本地log和使用log日志记录
 */
object Logger {

    /**
     * Every access locks on this list itself, and it holds each handler at most once because
     * addLogHandler checks contains first.
     */
    private val logHandlers = mutableListOf<LogHandler>()

    var isLogOpen: Boolean = true

    /**
     * Forwarder whose level methods take a snapshot from handlers() and call the same method on
     * each handler in registration order; its own log writes nothing.
     */
    private val logHandlerSouls: LogHandler = object : LogHandler(){
        override fun log(level: Int, tag: String, message: String) {
            // Output is delegated to the registered handlers
        }

        override fun isLoggable(): Boolean {
            return isLogOpen
        }

        override fun printErrorStackTrace(tag: String, tr: Throwable?, message: String?, vararg args: Any) {
            val handlers = handlers()
            for (handler in handlers) {
                handler.printErrorStackTrace(tag, tr, message, *args)
            }
        }

        override fun d(tag: String, message: String?, vararg args: Any) {
            val handlers = handlers()
            for (handler in handlers) {
                handler.d(tag, message, *args)
            }
        }

        override fun e(tag: String, message: String?, vararg args: Any) {
            val handlers = handlers()
            for (handler in handlers) {
                handler.e(tag, message, *args)
            }
        }

        override fun i(tag: String, message: String?, vararg args: Any) {
            val handlers = handlers()
            for (handler in handlers) {
                handler.i(tag, message, *args)
            }
        }

        override fun v(tag: String, message: String?, vararg args: Any) {
            val handlers = handlers()
            for (handler in handlers) {
                handler.v(tag, message, *args)
            }
        }

        override fun w(tag: String, message: String?, vararg args: Any) {
            val handlers = handlers()
            for (handler in handlers) {
                handler.w(tag, message, *args)
            }
        }
    }


    /**
     * A handler that is already registered, judged by its equals, is not added again.
     */
    fun addLogHandler(handler: LogHandler) {
        synchronized(logHandlers) {
            if (!logHandlers.contains(handler))
                logHandlers.add(handler)
        }
    }

    /**
     * Public entry points take a non-null message, unlike the handler methods, and pass it on
     * unchanged.
     */
    fun d(tag: String, message: String, vararg args: Any) {
        logHandlerSouls.d(tag, message, *args)
    }

    fun e(tag: String, message: String, vararg args: Any) {
        logHandlerSouls.e(tag, message, *args)
    }

    /**
     * The copy is made under the lock, so callers can iterate without holding it.
     */
    fun handlers(): List<LogHandler> {
        synchronized(logHandlers) {
            return logHandlers.toMutableList()
        }
    }

    fun i(tag: String, message: String, vararg args: Any) {
        logHandlerSouls.i(tag, message, *args)
    }

    fun printErrorStackTrace(tag: String, tr: Throwable?, message: String?, vararg args: Any) {
        logHandlerSouls.printErrorStackTrace(tag, tr, message, *args)

    }

    /**
     * Removing a handler that was never registered leaves the list unchanged.
     */
    fun removeLogHandler(handler: LogHandler) {
        synchronized(logHandlers) {
            if (logHandlers.contains(handler))
                logHandlers.remove(handler)
        }
    }

    fun v(tag: String, message: String, vararg args: Any) {
        logHandlerSouls.v(tag, message, *args)
    }

    fun w(tag: String, message: String, vararg args: Any) {
        logHandlerSouls.w(tag, message, *args)
    }

}
