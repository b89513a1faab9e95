package com.evtanix.lib.http.convert;

/** Turns an OkHttp response into the body a request delivers. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
