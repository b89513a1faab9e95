/*
 * Detects fast repeated clicks through one shared timestamp: each call counts as fast if within
 * 500 ms of the previous call, then records its own time.
 */
package com.evtanix.component.wt.tradepasswordmodify.util

object CommonUtils {

    const val CLICK_INTERVAL_MS = 500

    private var lastClickTime = 0L

    /**
     * 与上一次调用间隔不超过 [CLICK_INTERVAL_MS] 视为快速点击，每次调用都会记录本次时间
     */
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        val isFast = timeD <= CLICK_INTERVAL_MS
        lastClickTime = time
        return isFast
    }

}
