package com.evtanix.component.wtauth.common

/**
 * CipherSuiteImp calls the library directly. SecurityImp wraps any other implementation.
 */
interface Security {
    /**I/O 库需要解密数据*/
    fun decrypt(encrypt_data: String): String

    /**I/O 库需要加密数据*/
    fun encrypt(source: String): String
}
