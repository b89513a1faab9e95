package com.evtanix.logaly.core.log

/**
 * Splits plain log data from crash and ANR data.
 */
enum class LogType {

    /**
     * 交易分析，日志等普通数据使用
     */
    LOG,

    /**
     * 异常数据，crash / anr 等日志使用
     */
    EXCEPTION


}
