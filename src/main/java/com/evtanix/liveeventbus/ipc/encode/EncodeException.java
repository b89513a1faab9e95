package com.evtanix.liveeventbus.ipc.encode;

/** An event value that can't be put into an intent. */
public class EncodeException extends RuntimeException {
    public EncodeException(Throwable cause) {
        super(cause);
    }

    public EncodeException(String message) {
        super(message);
    }
}
