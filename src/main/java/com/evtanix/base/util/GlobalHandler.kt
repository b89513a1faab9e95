/*
 * Holds one handler on the main looper, created when the object is first used, so any thread can
 * post, delay or withdraw work that runs on the main thread.
 */
package com.evtanix.base.util

import android.os.Handler
import android.os.Looper

/** The main-thread handler of the diagnostics tools. */
object GlobalHandler {

    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(r: Runnable): Boolean = handler.post(r)

    @JvmStatic
    fun postDelayed(r: Runnable, delayMillis: Long): Boolean = handler.postDelayed(r, delayMillis)

    @JvmStatic
    fun removeCallbacks(r: Runnable) = handler.removeCallbacks(r)

    @JvmStatic
    fun getHandler(): Handler = handler
}
