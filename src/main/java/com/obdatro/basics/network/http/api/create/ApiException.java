package com.obdatro.basics.network.http.api.create;

/**
 * A well-formed reply whose envelope "code" is not 0: the server's code, "msg" and "data" text.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String msg;
    private final String data;

    public ApiException(int code, String msg, String data) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
