/*
 * Holder for the result passed back from the electronic signature step: an int error code, a
 * message, content and a path. The three-argument constructor takes path, msg and errorCode in
 * that order and leaves content null. Content can be set only through its setter.
 */
package com.evsavel.aiselfrecordsdk.component.model;

/**
 * 电子签章回传结果
 */
public class SignContractResult {

    /**
     * An int, so it is 0 when the no-arg constructor is used.
     */
    private int errorCode;

    private String msg;

    private String content;

    private String path;

    public SignContractResult() {

    }

    public SignContractResult(String path, String msg, int errorCode) {
        this.path = path;
        this.msg = msg;
        this.errorCode = errorCode;
    }

    /**
     * Builds comma-separated key:value text in the order errorCode, content, msg, path. Null
     * fields print as "null".
     */
    @Override
    public String toString() {
        return "errorCode:" + errorCode + "," + "content:" + content + "," +
                "msg:" + msg + "," + "path:" + path;
    }

    public String getContent() {
        return content;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getPath() {
        return path;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
