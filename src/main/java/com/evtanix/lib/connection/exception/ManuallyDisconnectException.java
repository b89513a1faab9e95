package com.evtanix.lib.connection.exception;

/**
 * Marks a disconnect the app asked for itself, so it is not reported as an error or retried.
 */
public class ManuallyDisconnectException extends ConnectionException {

    private static final long serialVersionUID = 1L;

    public ManuallyDisconnectException() {
        super("connection closed manually");
    }

    public ManuallyDisconnectException(String message) {
        super(message);
    }
}
