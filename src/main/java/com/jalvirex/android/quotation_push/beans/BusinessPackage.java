package com.jalvirex.android.quotation_push.beans;

/**
 * One request to the push server: the function number and its payload bytes.
 */
public class BusinessPackage {

    private final int funcNo;
    private final byte[] data;

    public BusinessPackage(int funcNo, byte[] data) {
        this.funcNo = funcNo;
        this.data = data == null ? new byte[0] : data;
    }

    public int getFuncNo() {
        return funcNo;
    }

    public byte[] getData() {
        return data;
    }
}
