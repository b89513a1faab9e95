/*
 * Variant of FileLogCache that writes through a MappedWriter sized by cacheLength instead of a
 * buffered file writer. The parent constructor first loads the file and measures oldFileLength,
 * which the writer receives when it is first used. Each save writes the header if needed, then the
 * message bytes. When the very first message is refused with ENOUGH, it may instead store an
 * ErrorMessage holding the leading part of that message, shortened so the escaped text stays
 * within the space left.
 */
package com.evtanix.logaly.log.cache

import com.evtanix.logaly.log.Log
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener
import com.evtanix.logaly.log.cache.buffer.MappedWriter
import com.evtanix.logaly.log.cache.buffer.MessageWriteState
import com.evtanix.logaly.log.cache.message.ErrorMessage
import com.evtanix.logaly.log.cache.message.LogMessage
import java.io.File
import org.json.JSONObject

private const val TAG = "Logaly.Log"

internal class MappedLogCache(
    file: File,
    private val cacheLength: Long,
    actionListener: LogBufferActionListener
) : FileLogCache(file, actionListener) {

    /**
     * Built on first access, after the parent constructor has set oldFileLength from the loaded
     * file.
     */
    private val mappedWriter by lazy {
        MappedWriter(file, cacheLength, oldFileLength)
    }
    /**
     * Chooses, for an oversized first message, between storing a truncated error entry (true) and
     * only logging it (false).
     */
    var isUpErrorMessage = false

    /**
     * Returns the length of the serialized text between offset 9 and length-2, minus the length
     * of data. Returns -1 if serialization throws or the text has 12 characters or fewer.
     */
    private fun getJsonParseSplitLen(data: String): Int {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("data", data)
            val json = jsonObject.toString()
            return if (json.length > 12) {
                // org.json prints `{"data":"` (9 chars) before the escaped value and `"}` (2
                // chars) after it, so the substring is the escaped value; for `a"b` it is `a\"b`,
                // giving 1.
                val jsonSplit = json.substring(9, json.length - 2)
                jsonSplit.length - data.length
            } else {
                -1
            }
        } catch (e: Exception) {
            Log.printErrorStackTrace(TAG, e, "")
        }
        return -1
    }

    override fun close() {
        mappedWriter.flush()
        mappedWriter.close()
    }

    fun isEnough(content: ByteArray): Boolean {
        return mappedWriter.isEnough(content)
    }

    override fun saveLogMessage(logMessage: LogMessage): MessageWriteState {
        writeProtocolHead()
        var content = logMessage.getSaveCacheContent()
        // Blank content is rejected before anything except the header is written.
        if (content.isBlank()) {
            return MessageWriteState.FAIL
        }
        if (logMessage.needNewLine) {
            content += NEW_LINE
        }
        var contentByteArray = content.toByteArray()
        var writeState = mappedWriter.write(contentByteArray)
        // The first message does not fit: store what fits of it as an error entry instead
        if (writeState == MessageWriteState.ENOUGH && getSize() == 0) {
            // Records the refused byte count and the writer's remaining space.
            val errorMessage = ErrorMessage("缓存空间不足:${contentByteArray.size} out of ${mappedWriter.remainSize()}")
            if (isUpErrorMessage) {
                val errorContent = errorMessage.getSaveCacheContent() + NEW_LINE
                val errorContentByteArray = errorContent.toByteArray()
                // Keeps only the bytes that leave room for the error entry itself; e.g. with 100
                // bytes remaining and a 60-byte entry, the first 40 bytes are decoded.
                val dataContentByteArray = contentByteArray.decodeToString(
                    0,
                    mappedWriter.remainSize() - errorContentByteArray.size
                )
                // Drops the last character, which may be a malformed tail if the byte cut split a
                // multi-byte character.
                val dataContentSub = dataContentByteArray.substring(0, dataContentByteArray.length - 1)
                val jsonParseSplitLen = getJsonParseSplitLen(dataContentSub)
                if (jsonParseSplitLen >= 0) {
                    // Removes as many trailing characters as escaping adds, e.g. `ab"c` escapes
                    // one char longer, so `ab"` is kept.
                    errorMessage.data = dataContentSub.substring(0, dataContentSub.length - jsonParseSplitLen)
                } else {
                    errorMessage.data = "缓存内容转换失败！"
                }
                (errorMessage.getSaveCacheContent() + NEW_LINE).apply {
                    contentByteArray = toByteArray()
                    writeState = mappedWriter.write(contentByteArray)
                    if (writeState == MessageWriteState.SUCCESS) {
                        messages.add(errorMessage)
                    } else {
                        writeState = MessageWriteState.FAIL
                    }
                }
            } else {
                // With isUpErrorMessage false, the oversized message is only logged and nothing is
                // stored.
                Log.e(TAG, errorMessage.getSaveCacheContent())
                writeState = MessageWriteState.FAIL
            }
        } else if (writeState == MessageWriteState.SUCCESS) {
            messages.add(logMessage)
        }
        return writeState
    }

    override fun writeProtocolHead() {
        if (isFileEmpty) {
            // The write state is not checked, and isFileEmpty is cleared regardless.
            mappedWriter.write(generateProtocolHead().toByteArray())
            isFileEmpty = false
        }
    }
}
