package com.evtanix.logaly.core.log

/**
 * LogConfig stores the ordinal, so the order of values must stay fixed.
 */
enum class AppenderMode  {

    /**
     * 异步模式
     */
    Async, // default

    /**
     * 同步模式
     */
    Sync
}
