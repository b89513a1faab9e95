/*
 * Implements Security by passing each string straight to the HXSecurityManager singleton, so that
 * SecurityImp can wrap it as its cipher suite.
 */
package com.evtanix.component.wtauth.common

import com.evtanix.securitylib.HXSecurityManager

class CipherSuiteImp : Security {
    override fun decrypt(encrypt_data: String): String {
        //解密
        return HXSecurityManager.getInstance().decryptString(encrypt_data)
    }

    override fun encrypt(source: String): String {
        //加密
        return HXSecurityManager.getInstance().encryptString(source)
    }
}
