/*
 * Adds a distinct subtype of ConnectionException that callers can catch separately. Every
 * constructor passes its arguments unchanged to the matching superclass constructor, so message,
 * cause, suppression and stack trace work as in ConnectionException.
 */
package com.evtanix.lib.connection.exception;

public class ConnectionPipelineException extends ConnectionException {

    private static final long serialVersionUID = 7347983809790951553L;

    public ConnectionPipelineException() {
        super();
    }

    public ConnectionPipelineException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConnectionPipelineException(String message) {
        super(message);
    }

    public ConnectionPipelineException(Throwable cause) {
        super(cause);
    }

    public ConnectionPipelineException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
