// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network.socket;

/** A failure reported by the quote socket, with the server's response code. */
public class SocketException extends Exception {

    private final int responseCode;

    public SocketException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
