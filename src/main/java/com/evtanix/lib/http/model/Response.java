/*
 * Carries the result of one request: a converted body or a throwable, a flag for whether it came
 * from the cache, and the OkHttp call and raw response behind it. Instances are built only through
 * the two static factories. The raw fields can be null, for example on a cache hit, so code,
 * message and headers fall back to -1 or null. The setters change a response after it is built, so
 * setException on a success also changes what isSuccessful reports.
 */
package com.evtanix.lib.http.model;

import okhttp3.Call;
import okhttp3.Headers;

/** The outcome of a request: the converted body on success, or the error. */
public final class Response<T> {

    private T body;
    private Throwable throwable;
    private boolean fromCache;
    private Call rawCall;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(boolean fromCache, T body, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> r = new Response<>();
        r.fromCache = fromCache;
        r.body = body;
        r.rawCall = rawCall;
        r.rawResponse = rawResponse;
        return r;
    }

    public static <T> Response<T> error(boolean fromCache, Call rawCall, okhttp3.Response rawResponse, Throwable throwable) {
        Response<T> r = new Response<>();
        r.fromCache = fromCache;
        r.rawCall = rawCall;
        r.rawResponse = rawResponse;
        r.throwable = throwable;
        return r;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public Headers headers() {
        return rawResponse == null ? null : rawResponse.headers();
    }

    /** True when there is no error and (for network answers) the HTTP code is 2xx. */
    public boolean isSuccessful() {
        // Cache hits count as successful without a raw response: success(true, body, null, null)
        // gives true here, while its code() is -1.
        return throwable == null && (fromCache || (rawResponse != null && rawResponse.isSuccessful()));
    }

    public T body() {
        return body;
    }

    /**
     * Setting the body doesn't touch the throwable, so an error response with a body set still
     * reports isSuccessful false.
     */
    public void setBody(T body) {
        this.body = body;
    }

    public Throwable getException() {
        return throwable;
    }

    public void setException(Throwable throwable) {
        this.throwable = throwable;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
