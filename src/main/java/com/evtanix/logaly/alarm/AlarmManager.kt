/*
 * Saves exception models to a file-backed buffer named "alarm" under the app's files directory, in
 * logaly/cache. Each save is handed to the buffer's push. Cached text is turned back into messages
 * by ExceptionModel.parseCacheContent.
 */
package com.evtanix.logaly.alarm

import android.content.Context
import com.evtanix.logaly.log.ExceptionModel
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener
import com.evtanix.logaly.log.cache.buffer.file.FileBuffer
import com.evtanix.logaly.log.cache.message.LogMessage

class AlarmManager(context: Context) {

    private val fileBuffer = FileBuffer.Builder(
        "alarm",  context.filesDir.absolutePath + "/logaly/cache"
    ).build(object : LogBufferActionListener {
        // A null return from the parser is passed straight back to the buffer.
        override fun parseCacheContent(content: String): LogMessage? {
            return ExceptionModel.parseCacheContent(content)
        }
    })

    fun saveModel(model: ExceptionModel) {
        fileBuffer.push(model)
    }
}
