/*
 * Wraps another Storage with HXSecurityManager: writes encrypt the data before handing it to
 * androidIO, and reads decrypt whatever androidIO returns. A null decryption result becomes an
 * empty array or string, so these methods never return null to callers.
 */
package com.evtanix.component.wtauth.common

import com.evtanix.securitylib.HXSecurityManager
import java.io.IOException

class SecurityIOImp(private var androidIO: Storage) : Storage {
    @Throws(IOException::class)
    override fun readByte(fileName: String): ByteArray {
        return HXSecurityManager.getInstance().decryptBytes(androidIO.readByte(fileName)) ?: ByteArray(0)
    }

    override fun readStr(fileName: String): String {
        return HXSecurityManager.getInstance().decryptString(androidIO.readStr(fileName)) ?: ""
    }

    override fun write(fileName: String, bufData: ByteArray) {
        androidIO.write(fileName, HXSecurityManager.getInstance().encryptBytes(bufData))
    }

    override fun write(fileName: String, str: String) {
        androidIO.write(fileName, HXSecurityManager.getInstance().encryptString(str))
    }
}
