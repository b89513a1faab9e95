package com.evtanix.liveeventbus.ipc.decode;

/** An event value that can't be read back from its intent. */
public class DecodeException extends Exception {
    public DecodeException() {
        super();
    }

    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
