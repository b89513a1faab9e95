/*
 * Response envelope whose payload is a single boolean, wrapped with an int code, an int errCode
 * and a message.
 */
package com.obdatro.business.opening.bean;

public class DisuserAccountBean {

    private int code;
    /**
     * A primitive boolean defaults to false, so an unset payload reads the same as false through
     * isData.
     */
    private boolean data;
    private int errCode;
    private String msg;

    public int getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
