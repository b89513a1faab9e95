/*
 * Reads and writes whole files under the filesDir of Utils.e() through okio buffers, as the bottom
 * layer that SecurityIOImp and StorageImp stack on. Reading a file that does not exist gives an
 * empty array or empty string instead of an error.
 */
package com.evtanix.component.wtauth.common

import com.evtanix.lib.utils.Utils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

class AndroidIOImp : Storage {

    private fun fileSinkBuffer(fileName: String, sink: (BufferedSink) -> Unit) {
        val outFile = File(Utils.e().filesDir, fileName)
        //文件不存在的话会被创建
        val sinkBuffer = (outFile.sink()).buffer()
        sinkBuffer.use {
            sink(it)
            it.flush()
        }
    }

    @Throws(FileNotFoundException::class)
    private fun fileSourceBuffer(fileName: String): BufferedSource? {
        val outFile = File(Utils.e().filesDir, fileName)
        //文件存在时才打开读取
        if (outFile.exists()) {
            val sourceBuffer = (outFile.source()).buffer()
            return sourceBuffer
        }
        return null
    }

    @Throws(IOException::class)
    override fun readByte(fileName: String): ByteArray {
        val sourceBuffer = fileSourceBuffer(fileName)
        sourceBuffer?.use {
            return it.readByteArray()
        }
        return ByteArray(0)
    }

    override fun readStr(fileName: String): String {
        val sourceBuffer = fileSourceBuffer(fileName)
        sourceBuffer?.use {
            return it.readString(Charset.forName("UTF-8"))
        }
        return ""
    }

    override fun write(fileName: String, bufData: ByteArray) {
        fileSinkBuffer(fileName) {
            it.write(bufData)
        }
    }

    override fun write(fileName: String, str: String) {
        fileSinkBuffer(fileName) {
            it.writeString(str, Charset.forName("UTF-8"))
        }
    }
}
