/*
 * Reads the whole body into memory as bytes; a response without a body gives null.
 */
package com.evtanix.lib.http.convert;

import okhttp3.ResponseBody;

/** Body as bytes. */
public class ByteConvert implements Converter<byte[]> {
    @Override
    public byte[] convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.bytes();
    }
}
