/*
 * One gate is shared by all views: tryAcquire closes it and posts a reset on the given view after
 * delay milliseconds.
 */
package com.evtanix.android.dialogmanager.util

import android.view.View

object Debouncer {
    @Volatile
    private var enabled = true

    private val resetTask = Runnable { enabled = true }

    fun tryAcquire(view: View, delay: Long): Boolean {
        return if (enabled) {
            enabled = false
            view.postDelayed(resetTask, delay)
            true
        } else {
            false
        }
    }
}
