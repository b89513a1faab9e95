package com.obdatro.imaster.level2.net;

/** A reply whose code is not 0: the server's message and code. */
public class APIException extends RuntimeException {

    private final String msg;
    private final int code;

    public APIException(String msg, int code) {
        super(msg);
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    /** The session ended (kicked out, expired or logged in elsewhere): the user must log in again. */
    public boolean needReLogIn() {
        return code == -1100 || code == -1000 || code == -2000 || code == -3000;
    }

    /** The fund password given for the payment was refused. */
    public boolean isWrongPwd() {
        return !needReLogIn() && msg != null && msg.contains("密码");
    }
}
