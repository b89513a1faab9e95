/*
 * Record of one received message whose fields are all final and set once by the constructor. The
 * payload array is stored as given, not copied, so its contents can still change through any other
 * holder of that array.
 */
package com.evtanix.lib.communication.bean;

public class ReceivedDataInfo {
    public final int flag;

    public final long timestamp;

    public final int errorCode;

    public final String sessionKey;

    public final byte[] payload;

    public final int status;

    public final String message;

    public ReceivedDataInfo(int flag,
                            long timestamp,
                            int errorCode,
                            String sessionKey,
                            byte[] payload,
                            int status,
                            String message) {
        this.flag = flag;
        this.timestamp = timestamp;
        this.errorCode = errorCode;
        this.sessionKey = sessionKey;
        this.payload = payload;
        this.status = status;
        this.message = message;
    }

    public int getFlag() {
        return status;
    }

    public int getRequestId() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the same array the constructor received, not a copy.
     */
    public byte[] getPayload() {
        return payload;
    }
}
