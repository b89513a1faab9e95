/*
 * Carries the fields of one outgoing message as final values set once by the constructor and read
 * back through plain getters. Nothing is validated, so null strings or a null payload pass through
 * unchanged.
 */
package com.evtanix.lib.communication.bean;

public class SendDataInfo {
    public final int flag;

    public final int requestId;

    public final long timestamp;

    public final int retryCount;

    public final String sessionKey;

    public final String message;

    public final byte[] payload;

    public SendDataInfo(int flag,
                        int requestId,
                        long timestamp,
                        int retryCount,
                        String sessionKey,
                        String message,
                        byte[] payload) {
        // Assignment order differs from parameter order, but each parameter still goes to its
        // field of the same name.
        this.requestId = requestId;
        this.timestamp = timestamp;
        this.retryCount = retryCount;
        this.sessionKey = sessionKey;
        this.message = message;
        this.payload = payload;
        this.flag = flag;
    }

    public int getFlag() {
        return this.flag;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getMessage() {
        return message;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The payload is the caller's array itself, so changes made to it after construction show
     * through here.
     */
    public byte[] getPayload() {
        return payload;
    }
}
