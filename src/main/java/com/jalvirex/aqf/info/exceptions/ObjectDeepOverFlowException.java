/*
 * An unchecked exception whose four constructors pass an optional message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package com.jalvirex.aqf.info.exceptions;

public class ObjectDeepOverFlowException extends RuntimeException {
    /**
     * There is no message or cause here, so getMessage() returns null.
     */
    public ObjectDeepOverFlowException() {
    }

    public ObjectDeepOverFlowException(String detailMessage) {
        super(detailMessage);
    }

    public ObjectDeepOverFlowException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ObjectDeepOverFlowException(Throwable throwable) {
        super(throwable);
    }
}
