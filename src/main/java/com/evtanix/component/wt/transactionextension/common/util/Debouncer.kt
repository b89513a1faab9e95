/*
 * One shared flag gates every caller: schedule returns true, then false until GlobalHandler runs
 * resetRunnable delayMs later; e.g. schedule(600) at 0 ms is true, at 300 ms false.
 */
package com.evtanix.component.wt.transactionextension.common.util

import com.evtanix.lib.utils.GlobalHandler

/**
 * 防抖动工具类。
 *
 * 使用方法：
 *   if (Debouncer.schedule(600)) {
 *       // 执行一次耗时操作
 *   }
 */
object Debouncer {

    @Volatile
    var ready: Boolean = true

    private val resetRunnable = Runnable {
        ready = true
    }

    /** 尝试调度一次操作，若允许则延迟 delayMs 后重置 ready */
    fun schedule(delayMs: Long = 500): Boolean {
        if (ready) {
            ready = false
            GlobalHandler.postDelayed(resetRunnable, delayMs)
            return true
        }
        return false
    }
}
