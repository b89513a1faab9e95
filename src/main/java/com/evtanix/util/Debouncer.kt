package com.evtanix.util

import android.view.View

/**
 * Provides a simple debounce mechanism to prevent rapid repeated actions.
 *
 * [tryAcquire] returns true once within a given delay window.
 * Subsequent calls during that window return false.
 */
object Debouncer {
    @Volatile
    private var enabled: Boolean = true
    const val defaultDelay = 500L

    /**
     * One flag and one runnable are shared by every caller. An accepted call on any view blocks
     * all views until the reset runs.
     */
    @JvmStatic
    private val resetRunnable = Runnable { resetDebounce() }

    // 只看开头的enabled 解决重复点击问题
    fun tryAcquire(view: View, delayInMillis: Long): Boolean {
        if (enabled) {
            enabled = false
            view.postDelayed(resetRunnable, delayInMillis)
            return true
        } else {
            return false
        }
    }

    /**
     * Same as tryAcquire with defaultDelay, which is 500 ms.
     */
    fun tryAcquireDefault(view: View): Boolean {
        if (enabled) {
            enabled = false
            view.postDelayed(resetRunnable, defaultDelay)
            return true
        } else {
            return false
        }
    }

    private fun resetDebounce() {
        enabled = true
    }
}
