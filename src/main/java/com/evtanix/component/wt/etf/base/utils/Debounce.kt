/*
 * Lets only the first call through within a delay window: it clears one shared flag, and a task
 * posted on the given view sets it back.
 */
package com.evtanix.component.wt.etf.base.utils

import android.view.View

object Debounce {

    @Volatile
    private var enabled = true

    /**
     * A single shared task and flag, so one pass blocks calls from every view until the delay
     * ends.
     */
    private val resetTask = Runnable { enabled = true }

    /**
     * delay 毫秒内只放行第一次调用
     */
    fun tryPost(view: View, delay: Long = 500L): Boolean {
        if (enabled) {
            enabled = false
            view.postDelayed(resetTask, delay)
            return true
        }
        return false
    }

}
