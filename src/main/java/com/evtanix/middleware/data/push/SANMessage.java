/*
 * Groups the 16-byte signature, header and body of one push message. parseSanMessage rejects input
 * shorter than MIN_LENGTH bytes.
 */
package com.evtanix.middleware.data.push;

public class SANMessage {
    public static final int MIN_LENGTH = 25;

    public byte[] signature;
    public SANHeader header;
    public SANBody body;

    public SANBody getBody() {
        return body;
    }

    public byte[] getSignature() {
        return signature;
    }

    public SANHeader getHeader() {
        return header;
    }

}
