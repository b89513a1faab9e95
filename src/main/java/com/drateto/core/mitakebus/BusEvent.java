package com.drateto.core.mitakebus;

/**
 * Result of one authentication step (3 = key, 4 = auth result, 5 = register response), posted to
 * the register request. On failure {@code data} holds the ErrorInfo; it is also the payload value,
 * so the event can be forwarded inside a BusMessage.
 */
public class BusEvent extends BusPayload {
    public int type;
    public boolean success;
    public Object data;
    /** the handler that posted the event and waits for its answer, if any */
    public Object handler;

    public BusEvent(int type, boolean success, Object data) {
        this(type, success, data, null);
    }

    public BusEvent(int type, boolean success, Object data, Object handler) {
        super(data);
        this.type = type;
        this.success = success;
        this.data = data;
        this.handler = handler;
    }
}
