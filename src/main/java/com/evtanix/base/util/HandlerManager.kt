package com.evtanix.base.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

/**
 * Handlers of the diagnostics tools: the main-thread one ({@link #post}) and one per named
 * background thread ({@link #a}), created on first use and kept.
 */
class HandlerManager private constructor() {

    private val main = Handler(Looper.getMainLooper())
    private val named = ConcurrentHashMap<String, Handler>()

    fun post(r: Runnable): Boolean = main.post(r)

    fun postDelayed(r: Runnable, delayMillis: Long): Boolean = main.postDelayed(r, delayMillis)

    /** The handler of the background thread with that name. */
    fun a(name: String): Handler = named[name] ?: synchronized(named) { named.getOrPut(name) {
        val thread = HandlerThread(name)
        thread.start()
        Handler(thread.looper)
    } }

    fun getHandler(name: String): Handler = a(name)

    companion object {
        @JvmStatic
        val instance: HandlerManager by lazy { HandlerManager() }

        /** Short name of [instance]. */
        @JvmStatic
        val a: HandlerManager
            get() = instance
    }
}
