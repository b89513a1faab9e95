/*
 * Logging interface with six levels, verbose to fatal, each taking a format message with
 * arguments, a Throwable, or both; debug, info and warn also take a plain message. tag sets the
 * tag for the next entry and returns a handler, so calls chain as in tag(t).info(msg).
 */
package com.evtanix.lib.communication.log;

/**
 * 日志处理器
 */
public interface ILogHandler {

    /**
     * 设置下一个日志的TAG
     * @param tag 该日志TAG
     * @return 当前日志处理器
     */
    ILogHandler tag(String tag);

    void verbose(String message, Object... args);

    void verbose(Throwable t);

    void verbose(Throwable t, String message, Object... args);

    void debug(String message);

    void debug(String message, Object... args);

    void debug(Throwable t);

    void debug(Throwable t, String message, Object... args);

    void info(String message);

    void info(String message, Object... args);

    void info(Throwable t);

    void info(Throwable t, String message, Object... args);

    void warn(String message);

    void warn(String message, Object... args);

    void warn(Throwable t);

    void warn(Throwable t, String message, Object... args);

    void error(String message, Object... args);

    void error(Throwable t);

    void error(Throwable t, String message, Object... args);

    void fatal(String message, Object... args);

    void fatal(Throwable t);

    void fatal(Throwable t, String message, Object... args);
}
