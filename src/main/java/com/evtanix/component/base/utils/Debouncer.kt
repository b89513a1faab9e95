/*
 * Click debouncer with one shared flag. An accepted tryClick blocks every later call, on any view,
 * until the reset posted on the clicked view runs.
 */
package com.evtanix.component.base.utils

import android.view.View

object Debouncer {
    @Volatile
    var enabled = true
    /**
     * One shared Runnable is used for every reset.
     */
    private val resetRunnable = Runnable { enabled = true }

    /** 尝试执行操作；返回true表示成功执行（未被防抖） */
    fun tryClick(view: View, intervalMs: Long): Boolean {
        if (!enabled) return false
        enabled = false
        view.postDelayed(resetRunnable, intervalMs)
        return true
    }
}
