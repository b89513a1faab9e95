package com.evtanix.lib.connection.exception;

/**
 * A connection attempt that failed; carries the native error number when there is one (0 otherwise).
 */
public class ConnectionFailedException extends ConnectionException {

    private static final long serialVersionUID = 1L;

    private final int errno;

    public ConnectionFailedException(String message) {
        this(message, 0);
    }

    public ConnectionFailedException(String message, int errno) {
        super(message);
        this.errno = errno;
    }

    public ConnectionFailedException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.errno = 0;
    }

    public int getErrno() {
        return errno;
    }
}
