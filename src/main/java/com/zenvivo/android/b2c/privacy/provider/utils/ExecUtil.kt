/*
 * Posts runnables to the main thread's queue through one shared Handler, so they never run inline.
 */
package com.zenvivo.android.b2c.privacy.provider.utils

import android.os.Handler
import android.os.Looper

object ExecUtil {

    private val handler = Handler(Looper.getMainLooper())

    fun runOnMainThread(runnable: Runnable) {
        handler.post(runnable)
    }
}
