// Stand-in for the SenseTime SSID mobile SDK (vendor library, not served by any registry): only the members this app calls.
package com.sensetime.ssidmobile.sdk;

/** Engine failure with the vendor's error code. */
public class STException extends Exception {
    private final int code;

    public STException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
