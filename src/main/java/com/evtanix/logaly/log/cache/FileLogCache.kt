/*
 * Keeps log messages in memory and mirrors them to one text file, one message per line after an
 * optional header line. On construction it reads any existing file. The first line may be a header
 * parsed into protocolHead. Each later line becomes a message through the listener's parser or
 * ErrorMessage, and the bytes of kept lines are summed into oldFileLength. Each save opens an
 * appending writer if none is open, writes the header once when the file had no content, then
 * writes the message and flushes. close drops the writer so the next save reopens it, and delete
 * closes before removing the file.
 */
package com.evtanix.logaly.log.cache

import com.evtanix.logaly.log.Log
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener
import com.evtanix.logaly.log.cache.buffer.MessageWriteState
import com.evtanix.logaly.log.cache.message.ErrorMessage
import com.evtanix.logaly.log.cache.message.LogMessage
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import org.json.JSONArray

private const val TAG = "Logaly.Log"

internal open class FileLogCache(
    val file: File,
    actionListener: LogBufferActionListener
) : LogCache(actionListener) {

    /**
     * Opened by prepare on the first save and set back to null by close, so a later save reopens
     * the file.
     */
    private var bufferedWriter: BufferedWriter? = null

    /**
     * True when the file was missing or held neither a header nor a parsed message;
     * writeProtocolHead writes the header once and clears it.
     */
    open var isFileEmpty: Boolean = false

    /**
     * Byte count of the header and parsed lines, with one newline byte counted between lines; the
     * trailing newline is not counted.
     */
    open var oldFileLength = 0L

    init {
        // Runs inside the superclass constructor, before any subclass property initializer, so
        // loading must not touch state a subclass sets up.
        loadLogCache()
    }

    // A non-blank line starting with a NUL character ends the readable content
    private fun checkReadLine(line: String?): String? {
        if (line != null && line.isNotBlank() && line[0].code == 0) {
            return null
        }
        return line
    }

    /**
     * Returns null when the file cannot be opened, and loadLogCache then leaves the message list
     * empty.
     */
    private fun createBufferedReader(file: File): BufferedReader? {
        var reader: BufferedReader? = null
        try {
            val fileReader = FileReader(file)
            reader = BufferedReader(fileReader)
        } catch (e: Exception) {
            Log.printErrorStackTrace(TAG, e, "")
        }
        return reader
    }

    private fun loadLogCache() {
        if (file.exists()) {
            // The file name without extension is the cache time, e.g. "123.log" gives 123; a
            // non-numeric name gives 0.
            cacheTime = file.nameWithoutExtension.toLongOrNull() ?: 0
            val bufferedReader = createBufferedReader(file)
            bufferedReader?.let {
                val logMessages = parseLogMessage(it)
                if (logMessages.isNotEmpty()) {
                    messages.addAll(logMessages)
                }
                // An existing file with no header and no parsed lines is treated like a new one,
                // so the next save starts with a header.
                if (protocolHead.isEmpty() && messages.isEmpty()) {
                    isFileEmpty = true
                }
                try {
                    it.close()
                } catch (e: IOException) {
                    Log.printErrorStackTrace(TAG, e, "")
                }
            }
        } else {
            isFileEmpty = true
            cacheTime = System.currentTimeMillis()
        }
    }

    private fun parseCacheContent(content: String): LogMessage? {
        // The listener's parser is tried first; ErrorMessage is the fallback, and null means
        // neither recognised the line.
        val logMessage = actionListener.parseCacheContent(content)
        if (logMessage != null) {
            return logMessage
        }
        return ErrorMessage.parseCacheContent(content)
    }

    private fun parseLogMessage(bufferedReader: BufferedReader): MutableList<LogMessage> {
        val list = mutableListOf<LogMessage>()
        try {
            var content: String? = checkReadLine(bufferedReader.readLine())
            // A header is recognised only on the first line; its bytes are counted without its
            // newline, which the next kept line accounts for.
            if (parseProtocolHead(content)) {
                oldFileLength += content?.toByteArray(Charsets.UTF_8)?.size ?: 0
                content = checkReadLine(bufferedReader.readLine())
            }
            while (content != null) {
                val logMessage = parseCacheContent(content)
                if (logMessage != null) {
                    list.add(logMessage)
                    // Example: header `<?cache a="1" ?>` adds 16, then line "abc" adds 1 + 3,
                    // giving 20; with no header, "abc" alone adds 3.
                    if (oldFileLength == 0L) {
                        oldFileLength += content.toByteArray(Charsets.UTF_8).size
                    } else {
                        oldFileLength += ("\n".toByteArray(Charsets.UTF_8).size +
                                content.toByteArray(Charsets.UTF_8).size)
                    }
                } else {
                    oldFileLength += "\n".toByteArray(Charsets.UTF_8).size
                }
                content = checkReadLine(bufferedReader.readLine())
            }
        } catch (e: IOException) {
            Log.printErrorStackTrace(TAG, e, "")
        }
        return list
    }

    override fun close() {
        try {
            bufferedWriter?.close()
        } catch (e: IOException) {
            Log.printErrorStackTrace(TAG, e, "")
        }
        bufferedWriter = null
    }

    override fun delete() {
        try {
            // The writer is closed first so no open handle remains on the file being deleted.
            close()
            file.delete()
        } catch (e: Exception) {
            Log.printErrorStackTrace(TAG, e, "")
        }
    }

    override fun getJsonMessages(): JSONArray {
        val jsonArray = JSONArray()
        // Messages whose getJsonContent returns null are left out of the array.
        messages.forEach {
            val jsonObject = it.getJsonContent()
            if (jsonObject != null) {
                jsonArray.put(jsonObject)
            }
        }
        return jsonArray
    }

    override fun getSize() = messages.size

    /**
     * Fails without writing when prepare cannot open the file; otherwise every successful write is
     * flushed at once, so the file stays current.
     */
    override fun saveLogMessage(logMessage: LogMessage): MessageWriteState {
        val isPrepared = prepare()
        if (isPrepared && bufferedWriter != null) {
            writeProtocolHead()
            messages.add(logMessage)
            try {
                bufferedWriter?.write(logMessage.getSaveCacheContent())
                if (logMessage.needNewLine) {
                    bufferedWriter?.newLine()
                }
                bufferedWriter?.flush()
                return MessageWriteState.SUCCESS
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return MessageWriteState.FAIL
    }

    open fun writeProtocolHead() {
        if (isFileEmpty) {
            bufferedWriter?.write(generateProtocolHead())
            isFileEmpty = false
        }
    }

    /**
     * Skips messages with blank content and ends each kept one with NEW_LINE.
     */
    override fun getMessages(): String {
        var content = ""
        messages.forEach {
            if (it.getContent().isNotBlank()) {
                content += it.getContent() + NEW_LINE
            }
        }
        return content
    }

    private fun prepare(): Boolean {
        if (bufferedWriter == null) {
            var fileWriter: FileWriter? = null
            try {
                // Append mode keeps the lines loaded at construction and adds new ones after them.
                fileWriter = FileWriter(file, true)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (fileWriter != null) {
                bufferedWriter = BufferedWriter(fileWriter)
                return true
            }
            return false
        }
        return true
    }
}
