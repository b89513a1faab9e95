/*
 * Runs work on one background HandlerThread started when the object is first used; post wraps each
 * action in runSafely, so its exceptions are printed instead of escaping the looper.
 */
package com.evtanix.base.util

import android.os.Handler
import android.os.HandlerThread

object ThreadHelper {
    var handler = HandlerThread("helper handler thread").apply { start() }.run { Handler(looper) }

    fun runSafely(action: Runnable) {
        try {
            action.run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun post(action: Runnable) {
        handler.post { runSafely(action) }
    }

    fun postDelayed(action: Runnable, delayMillis: Long) {
        handler.postDelayed(action, delayMillis)
    }
}
