package com.evtanix.component.wtauth.common

/**
 * Adds no behaviour of its own. Every call goes straight to cipherSuite.
 */
class SecurityImp(private val cipherSuite: Security) : Security {
    override fun decrypt(encrypt_data: String): String {
        //解密
        val decrypt = cipherSuite.decrypt(encrypt_data)
        return decrypt
    }

    override fun encrypt(source: String): String {
        //加密
        val decrypt = cipherSuite.encrypt(source)
        return decrypt
    }
}
