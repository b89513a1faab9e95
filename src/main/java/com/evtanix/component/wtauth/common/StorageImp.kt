/*
 * The public entry point, which forwards every call to io; by default io encrypts through
 * SecurityIOImp and then stores through AndroidIOImp, so files written here hold encrypted data
 * and need the same chain to read back as plain text.
 */
package com.evtanix.component.wtauth.common

import java.io.IOException

/** 外部只需要创建StorageImp实例时*/
class StorageImp(private val io: Storage = SecurityIOImp(AndroidIOImp())) : Storage {
    override fun write(fileName: String, str: String) {
        io.write(fileName, str)
    }

    override fun write(fileName: String, bufData: ByteArray) {
        io.write(fileName, bufData)
    }

    @Throws(IOException::class)
    override fun readByte(fileName: String): ByteArray {
        return io.readByte(fileName)
    }

    override fun readStr(fileName: String): String {
        return io.readStr(fileName)
    }
}
