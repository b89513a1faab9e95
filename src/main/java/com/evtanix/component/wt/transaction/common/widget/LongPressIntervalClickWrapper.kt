/*
 * Turns one view's touches into either a single tap or, once the press outlasts the system
 * long-press timeout, a stream of repeated clicks. handleTouch is installed as the view's touch
 * listener in init. It records the down point and posts checkTask, which sets longPressTriggered
 * and schedules intervalTask. intervalTask calls clickListener every LONG_PRESS_REPEAT_INTERVAL_MS
 * until an up, a cancel, a large move or disabling removes both tasks. A release before the long
 * press fires goes to the view's own click through performClick, not to clickListener. Wrappers
 * start disabled, so nothing is intercepted until setEnabled(true).
 */
package com.evtanix.component.wt.transaction.common.widget

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

/**
 * @description 长按间隔连续点击包装类，控制单个View实现单次点击与长按间隔连续点击
 */
internal class LongPressIntervalClickWrapper private constructor(
    private val view: View,
    private val clickListener: InternalClickListener
) {

    companion object {
        /**
         * 长按后连续点击间隔时长
         */
        const val LONG_PRESS_REPEAT_INTERVAL_MS = 250L
        /**
         * 按压事件抖动范围
         */
        const val LONG_PRESS_TOUCH_SLOP = 100

        /**
         * 创建包装类对象
         */
        fun create(view: View, internalClickListener: InternalClickListener): LongPressIntervalClickWrapper {
            return LongPressIntervalClickWrapper(view, internalClickListener)
        }
    }

    /**
     * 按下时原始坐标
     */
    private var downRawX = 0f
    /**
     * Screen coordinates from rawX/rawY, so the slop test is measured in raw pixels and does not
     * depend on where the view sits.
     */
    private var downRawY = 0f
    /**
     * 长按超时时长
     */
    private val longPressTimeout: Long = ViewConfiguration.getLongPressTimeout().toLong()
    /**
     * 是否支持包装事件
     */
    private var enabled = false
    /**
     * 是否触摸长按
     */
    private var longPressTriggered = false

    /**
     * Each task is created once and reused, so removeCallbacks removes the same instance that
     * postDelayed queued.
     */
    private val checkTask = lazy(LazyThreadSafetyMode.NONE) {
        Runnable {
            checkLongPress()
        }
    }
    private fun getCheckTask() = checkTask.value

    private val intervalTask = lazy(LazyThreadSafetyMode.NONE) {
        IntervalClickRunnable()
    }
    private fun getIntervalTask() = intervalTask.value

    init {
        view.setOnTouchListener { view, motionEvent ->
            handleTouch(view, motionEvent)
        }
    }

    private fun checkLongPress() {
        if (longPressTriggered) {
            return
        }
        longPressTriggered = true
        // The first repeat comes one interval after the long press is detected, not at detection.
        // With a 250 ms interval, a press held for longPressTimeout + 1000 ms gives about four
        // onInternalClick calls.
        view.postDelayed(getIntervalTask(), LONG_PRESS_REPEAT_INTERVAL_MS)
    }

    private fun cancelCallbacks() {
        view.removeCallbacks(getCheckTask())
        view.removeCallbacks(getIntervalTask())
    }

    /**
     * 是否支持长按和间隔连续点击事件
     */
    fun setEnabled(isEnable: Boolean) {
        if (isEnable == enabled) {
            return
        }
        enabled = isEnable
        if (!isEnable) {
            longPressTriggered = false
            cancelCallbacks()
        }
    }

    /**
     * When wrapping is off, or the view is not clickable or enabled, false leaves the event to the
     * view's default handling; otherwise every action is consumed.
     */
    private fun handleTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (!enabled) {
            return false
        }
        if (!view.isClickable || !view.isEnabled) {
            return false
        }

        val motionRawX = motionEvent.rawX
        val motionRawY = motionEvent.rawY

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = motionRawX
                downRawY = motionRawY
                longPressTriggered = false
                view.isPressed = true
                postCheckTask()
            }
            MotionEvent.ACTION_UP -> {
                view.isPressed = false
                cancelCallbacks()
                // After a long press, releasing only stops the repeats and adds no single click.
                if (!longPressTriggered) {
                    this.view.performClick()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                view.isPressed = true
                // Moving more than 100 raw pixels on either axis drops the long press. Because the
                // flag is cleared, a later up is then treated as a single tap through
                // performClick.
                if (abs(downRawX - motionRawX) > LONG_PRESS_TOUCH_SLOP
                    || abs(downRawY - motionRawY) > LONG_PRESS_TOUCH_SLOP) {
                    longPressTriggered = false
                    cancelCallbacks()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                longPressTriggered = false
                view.isPressed = false
                cancelCallbacks()
            }
        }
        return true
    }

    private fun postCheckTask() {
        if (longPressTriggered) {
            return
        }
        view.postDelayed(getCheckTask(), longPressTimeout)
    }

    /**
     * 间隔点击触发任务实现
     */
    private inner class IntervalClickRunnable: Runnable {
        override fun run() {
            // The flag is read again on each tick, so clearing it also ends the chain.
            if (longPressTriggered) {
                clickListener.onInternalClick(view)
                view.postDelayed(this, LONG_PRESS_REPEAT_INTERVAL_MS)
            } else {
                cancelCallbacks()
            }
        }
    }
}
