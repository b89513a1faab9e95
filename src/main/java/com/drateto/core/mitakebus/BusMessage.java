package com.drateto.core.mitakebus;

/**
 * Numbered message between the SDK's managers (e.g. 6 = reconnect TCP, 7 = retry waiting
 * requests, 8 = fail waiting requests). {@code type} and {@code what} carry the same number.
 */
public class BusMessage {
    public final int type;
    public final int what;
    public final Object data;

    public BusMessage(int type, Object data) {
        this.type = type;
        this.what = type;
        this.data = data;
    }
}
