/*
 * Does nothing for every ILogHandler call; LogHandlerProxy returns its shared NO_OP instance while
 * logging is disabled, so callers need no enabled check.
 */
package com.evtanix.lib.communication.log;

public class UselessHandler implements ILogHandler {

    /**
     * Returns itself, so a chain such as tag(x).info(msg) keeps working on a disabled logger.
     */
    @Override
    public ILogHandler tag(String tag) {
        return this;
    }

    /**
     * Each level method is empty: the message is never formatted, so a disabled call costs only
     * the call and its varargs array.
     */
    @Override
    public void verbose(String message, Object... args) {

    }

    @Override
    public void verbose(Throwable t) {

    }

    @Override
    public void verbose(Throwable t, String message, Object... args) {

    }

    @Override
    public void debug(String message) {

    }

    @Override
    public void debug(String message, Object... args) {

    }

    @Override
    public void debug(Throwable t) {

    }

    @Override
    public void debug(Throwable t, String message, Object... args) {

    }

    @Override
    public void info(String message) {

    }

    @Override
    public void info(String message, Object... args) {

    }

    @Override
    public void info(Throwable t) {

    }

    @Override
    public void info(Throwable t, String message, Object... args) {

    }

    @Override
    public void warn(String message) {

    }

    @Override
    public void warn(String message, Object... args) {

    }

    @Override
    public void warn(Throwable t) {

    }

    @Override
    public void warn(Throwable t, String message, Object... args) {

    }

    @Override
    public void error(String message, Object... args) {

    }

    @Override
    public void error(Throwable t) {

    }

    @Override
    public void error(Throwable t, String message, Object... args) {

    }

    @Override
    public void fatal(String message, Object... args) {

    }

    @Override
    public void fatal(Throwable t) {

    }

    @Override
    public void fatal(Throwable t, String message, Object... args) {

    }
}
