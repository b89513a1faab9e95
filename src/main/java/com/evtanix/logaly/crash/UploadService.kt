/*
 * Uploads pending crash files on a dedicated background thread, started when the service is
 * constructed. Each upload call queues one pass over the files, and passes run one after another.
 */
package com.evtanix.logaly.crash

import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.Keep
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.crash.util.FileManager

@Keep
class UploadService(val context: LogalyContext, var fileManager: FileManager) {

    private val thread = HandlerThread("crash_upload").apply { start() }
    private val handler = Handler(thread.looper)

    fun upload() {
        handler.post {
            // Each file is posted under its own name and handed to changeUploadFile only on
            // success; failed or null responses leave it for a later pass.
            fileManager.getUploadFiles()?.forEach {
                val name = it.name
                val response = Behavior.postCrashFile(name, it)
                if (response?.isSuccess == true) {
                    fileManager.changeUploadFile(it)
                }
            }
        }
    }
}
