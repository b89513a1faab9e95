/*
 * Defines the shared state and contract of a log cache: an in-memory message list, a cache time
 * and a key-value header stored as one `<?cache ... ?>` line. Subclasses supply storage through
 * the abstract methods, call parseProtocolHead while loading and call generateProtocolHead before
 * their first write.
 */
package com.evtanix.logaly.log.cache

import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener
import com.evtanix.logaly.log.cache.buffer.MessageWriteState
import com.evtanix.logaly.log.cache.message.LogMessage
import org.json.JSONArray

private const val PROTOCOL_HEAD_START = "<?cache"

private const val PROTOCOL_HEAD_END = " ?>"

abstract class LogCache(var actionListener: LogBufferActionListener) {

    open var cacheTime = 0L

    /**
     * Filled either from a parsed header line or from the listener's values when a header is
     * generated.
     */
    open val protocolHead = mutableMapOf<String, String>()

    val messages = mutableListOf<LogMessage>()

    /**
     * Example: `<?cache a="1" b="2" ?>` adds a=1 and b=2; tokens without exactly one "=" are
     * ignored, so a value with a space or "=" is lost. Returns true when the map holds any entry
     * afterwards.
     */
    fun parseProtocolHead(content: String?): Boolean {
        if (!content.isNullOrBlank() &&
            content.startsWith(PROTOCOL_HEAD_START) &&
            content.endsWith(PROTOCOL_HEAD_END)
        ) {
            val data = content
                .replace(PROTOCOL_HEAD_START, "")
                .replace(PROTOCOL_HEAD_END, "")
            val array = data.trim().split(" ")
            array.forEach {
                val values = it.split("=")
                if (values.size == 2) {
                    protocolHead[values[0]] = values[1].replace("\"", "")
                }
            }
            return protocolHead.isNotEmpty()
        }
        return false
    }

    /**
     * Example: listener map {a=1} gives `<?cache a="1" ?>` plus NEW_LINE and stores a=1 in
     * protocolHead; an empty map gives an empty string, so nothing is written.
     */
    fun generateProtocolHead(): String {
        var content = ""
        val map = actionListener.protocolHead()
        map.forEach {
            protocolHead[it.key] = it.value
            content += " ${it.key}=\"${it.value}\""
        }
        if (content.isNotBlank()) {
            content = "$PROTOCOL_HEAD_START$content$PROTOCOL_HEAD_END$NEW_LINE"
        }
        return content
    }

    abstract fun getJsonMessages(): JSONArray

    abstract fun getMessages(): String

    abstract fun getSize(): Int

    abstract fun close()

    abstract fun delete()

    abstract fun saveLogMessage(logMessage: LogMessage): MessageWriteState

    companion object {

        const val NEW_LINE = "\n"
    }
}
