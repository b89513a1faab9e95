/*
 * Wraps one file in a read-write memory mapping, which is created the first time buffer is
 * touched. write appends bytes only when they fit, and otherwise returns ENOUGH without writing.
 * read flips the buffer and decodes the written bytes as UTF-8. flush forces mapped changes out to
 * the file, and close releases the file and its channel.
 */
package com.evtanix.logaly.log.cache.buffer

import com.evtanix.logaly.log.Log
import java.io.File
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.StandardCharsets
import kotlin.math.max

/**
 * @description :内存映射文件的操作类
 */

internal class MappedWriter(
    private var file: File,
    private val cacheLength: Long,
    private val oldFileLength: Long
) {

    private var accessFile: RandomAccessFile? = null
    private var channel: FileChannel? = null
    /**
     * Kotlin's lazy caches a null result too, so if the mapping fails once, every later call sees
     * no buffer.
     */
    private val buffer: MappedByteBuffer? by lazy {
        createNewBuffer()
    }


    private fun createNewBuffer(): MappedByteBuffer? {
        try {
            if (this@MappedWriter.prepare()) {
                accessFile = RandomAccessFile(file, "rw")
                channel = accessFile?.channel
                // 映射长度取文件当前长度与缓存长度中的较大值
                val fileLength = accessFile?.channel?.size() ?: cacheLength
                // For example, an empty file with cacheLength 1024 maps 1024 bytes starting at
                // offset oldFileLength. A read-write mapping past the end grows the file.
                val newLength = max(fileLength, cacheLength)
                return channel?.map(FileChannel.MapMode.READ_WRITE, oldFileLength, newLength)
            }
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        }
        return null
    }

    private fun prepare(): Boolean {
        return if (!file.exists()) {
            file.parentFile?.mkdirs()
            // If the file cannot be created, prepare returns false and no mapping is made.
            file.createNewFile()
        } else {
            true
        }
    }

    fun close() {
        try {
            accessFile?.close()
            channel?.close()
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        }
    }

    fun flush() {
        try {
            buffer?.force()
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        }
    }


    fun isEnough(content: ByteArray): Boolean {
        // The test is strict. With 10 bytes remaining, a 10-byte payload is refused and write
        // reports ENOUGH.
        return content.size < (buffer?.remaining() ?: 0)
    }

    fun read(): String? {
        val content = buffer?.apply {
            // flip sets the limit to the current position and the position to zero, so the decode
            // covers only bytes written so far.
            flip()
        } ?: return null
        return StandardCharsets.UTF_8.decode(content).toString()
    }


    fun remainSize(): Int {
        return buffer?.remaining() ?: 0
    }

    fun write(content: ByteArray): MessageWriteState {
        if (!isEnough(content)) {
            return MessageWriteState.ENOUGH
        }
        try {
            // A missing buffer counts as FAIL, although a missing buffer already makes isEnough
            // false above.
            buffer?.put(content) ?: return MessageWriteState.FAIL
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
            return MessageWriteState.FAIL
        }
        return MessageWriteState.SUCCESS
    }
}
