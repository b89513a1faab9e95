package com.jalvirex.android.quotation_push.beans;

/**
 * Header of a push frame: the two marker bytes 'T' 'H', the function number and the length of
 * the payload that follows (10 bytes, little endian).
 */
public class BusinessPackHead {

    public static final int HEAD_LENGTH = 10;
    public static final byte MARK_0 = 0x54;
    public static final byte MARK_1 = 0x48;

    private int funcNo;
    private int dataLen;

    public BusinessPackHead() {
    }

    public BusinessPackHead(int funcNo, int dataLen) {
        this.funcNo = funcNo;
        this.dataLen = dataLen;
    }

    public int getFuncNo() {
        return funcNo;
    }

    public void setFuncNo(int funcNo) {
        this.funcNo = funcNo;
    }

    public int getDataLen() {
        return dataLen;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }
}
