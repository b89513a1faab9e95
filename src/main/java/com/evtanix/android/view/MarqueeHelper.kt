/*
 * Tracks a looping horizontal scroll as a small state machine. start sets the distance and
 * duration, and startScrolling moves from idle to scrolling. Each getOffset call computes the
 * offset from the animation clock, switching to paused at the end of a pass and back to scrolling
 * after PAUSE_DURATION. reset returns everything to idle with zero width.
 */
package com.evtanix.android.view

import android.view.animation.AnimationUtils

/**
 * 滚动辅助工具
 */
internal class MarqueeHelper {
    companion object {
        // 未开启持续滚动
        private const val STATE_IDLE = 0

        // 正在滚动
        private const val STATE_SCROLLING = 1

        // 滚动暂停
        private const val STATE_PAUSED = 2

        // 开启新的滚动，需要等待一段时间
        const val PAUSE_DURATION = 1500L

        // 滚动最小时长
        private const val MIN_DURATION = 300
    }

    private var state = STATE_IDLE

    // 开始滚动时间
    private var startTime = 0L

    // 滚动宽度
    private var scrollWidth = 0f

    // 滚动时长
    private var duration = MIN_DURATION


    /**
     * 初始化，设置滚动宽度和速率
     *
     * @param scrollWidth 滚动宽度，需要按需决定，必须大于0
     * @param vel 滚动速率，必须大于0
     */
    fun start(scrollWidth: Float, vel: Float) {
        if (scrollWidth <= 0 || vel <= 0) {
            throw  IllegalArgumentException("scrollWidth($scrollWidth) and vel($vel) must > 0")
        }
        this.scrollWidth = scrollWidth
        // Duration in ms is distance over speed: 200 px at 30 px/s gives 6666 ms, while 6 px at 30
        // px/s gives 200 ms, raised to the 300 ms minimum.
        duration = (scrollWidth / vel * 1000).toInt()
        if (duration < MIN_DURATION) {
            duration = MIN_DURATION
        }
    }

    /**
     * 更新状态并返回当前偏移量，滚动完成之后过一段时间重新开始滚动
     */
    fun getOffset(): Float {
        var offset = 0f
        when (state) {
            STATE_IDLE -> {

            }

            STATE_SCROLLING -> {
                // 滚动中，计算偏移
                val now = AnimationUtils.currentAnimationTimeMillis()
                // Linear in elapsed time and capped at scrollWidth; the result is negated so
                // callers translate to the left.
                offset = (now - startTime).toFloat() / duration * scrollWidth
                if (offset >= scrollWidth) { // 结束一次滚动
                    offset = scrollWidth
                    state = STATE_PAUSED
                }
                offset = -offset
            }

            STATE_PAUSED -> {
                val now = AnimationUtils.currentAnimationTimeMillis()
                // startTime still marks the start of the finished pass, so the pause ends duration
                // + PAUSE_DURATION after it; the paused and idle states return offset 0.
                if (now - startTime >= duration + PAUSE_DURATION) { // 暂停结束后开启下一次
                    state = STATE_SCROLLING
                    startTime = now
                }
            }
        }

        return offset
    }

    // 开启一次滚动
    fun startScrolling(): Boolean {
        // Needs start to have set a width and works only from idle, so calls during a pass return
        // false.
        if (canScroll() && state == STATE_IDLE) {
            state = STATE_SCROLLING
            startTime = AnimationUtils.currentAnimationTimeMillis()
            return true
        }
        return false
    }

    // 重置
    fun reset() {
        state = STATE_IDLE
        // Zeroing the width makes canScroll false, which the view checks before calling start
        // again.
        duration = 0
        scrollWidth = 0f
    }

    val isPaused: Boolean
        get() = state == STATE_PAUSED

    fun canScroll(): Boolean {
        return scrollWidth > 0
    }

    val isActive: Boolean
        get() = state != STATE_IDLE
}
