package com.obdatro.basics.network.http.api.create;

/**
 * A request that got an HTTP status other than 2xx.
 */
public class HttpException extends RuntimeException {
    private final int code;
    private final String message;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
