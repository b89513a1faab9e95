package com.evtanix.logaly.core.log

/**
 * 定义日志输出级别
 */
enum class LogLevel {
    /**
     * Priority constant for the println method; use Log.v.
     */
    VERBOSE,
    /**
     * Priority constant for the println method; use Log.d.
     */
    DEBUG,
    /**
     * Priority constant for the println method; use Log.i.
     */
    INFO,
    /**
     * Priority constant for the println method; use Log.w.
     */
    WARN,
    /**
     * Priority constant for the println method; use Log.e.
     */
    ERROR,
//    Priority constant for the println method.
    FATAL,
    CUSTOM,
    //  点击事件
    ACTION
}
