/*
 * Forwards encrypt and decrypt unchanged to the injected cipher suite, such as CipherSuiteImp.
 */
package com.evtanix.component.wtauth.common

class SecurityImp(private val cipherSuite: Security) : Security {
    override fun decrypt(encrypt_data: String): String {
        //解密
        return cipherSuite.decrypt(encrypt_data)
    }

    override fun encrypt(source: String): String {
        //加密
        return cipherSuite.encrypt(source)
    }
}
