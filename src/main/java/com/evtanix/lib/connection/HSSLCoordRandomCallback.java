package com.evtanix.lib.connection;

/**
 * Called when hcoord asks for random input; the returned array is expected to have the requested
 * length.
 */
public interface  HSSLCoordRandomCallback {
    /**
     * hcoord要求输入随机数的回调
     * @param length 要求的随机数长度
     * @return 字节数组的随机串
     */
    byte[] getRandomBytes(int length);

}
