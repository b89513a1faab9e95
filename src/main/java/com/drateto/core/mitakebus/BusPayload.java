package com.drateto.core.mitakebus;

/**
 * Value carried inside a BusMessage.
 */
public class BusPayload {
    public Object value;

    public BusPayload() {
    }

    public BusPayload(Object value) {
        this.value = value;
    }
}
