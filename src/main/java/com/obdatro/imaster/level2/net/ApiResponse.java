/*
 * Gson-filled envelope of a server reply, whose result code, message and typed payload are read
 * through getters.
 */
package com.obdatro.imaster.level2.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The server's envelope {"code":0,"msg":"...","data":{...}}; code 0 is success. */
public class ApiResponse<T> implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        // The code is compared as trimmed text, so " 0 " counts as success while "00", an empty
        // code or a missing code does not.
        return code != null && "0".equals(code.trim());
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
