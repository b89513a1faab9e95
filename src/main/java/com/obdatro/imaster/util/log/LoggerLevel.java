package com.obdatro.imaster.util.log;

/**
 * Log levels of Logger; the configured name (any case) selects one through valueOf.
 */
public enum LoggerLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
