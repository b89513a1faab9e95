/*
 * Pairs the raw native PIN verification code with its formatted message, as built by
 * HsslManager.verifyPin. Both fields are public and mutable.
 */
package com.evtanix.lib.communication.connections.gm;

public class PinVerifyResult {

    public int code;
    public String message;

    public PinVerifyResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
