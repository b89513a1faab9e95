/*
 * Draws single-line text that scrolls sideways by a fixed pixel step on a posted Runnable, and
 * tells a listener when the text fits or when a pass ends. onMeasure records the view and text
 * widths, and onDraw captures the start and end offsets once after each text change. startToFirst
 * launches the loop after a 1000 ms wait. Each run moves scrollStep pixels and reposts itself
 * after scrollDelay ms. stopScroll, a text change or detaching from the window ends the loop and
 * resets the scroll.
 */
package com.evtanix.component.wt.homepage.adapter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import kotlin.math.abs

/**
 * 滚动文字的控件
 */
class HomePageMarqueeTextView : HXUITextView {
    private var marqueeListener: OnMarqueeListener? = null
    private var currentScrollX = 0 // 当前滚动的位置
    private var initialScrollX = 0
    private var endScrollX = 0 // 滚动的终点位置
    private var stopped = false // 是否已经停止
    private var textWidth = 0 // 文字宽度
    private var viewWidth = 0 // 视图宽度
    private var scrollStep = 2 // 单步为 2px
    private var scrollDelay = 20 // 延迟帧数20ms
    private var needsReset = true // 是否需要重新计算滚动位置
    private val restartDelay = 1000

    /**
     * Always reporting focus keeps the TextView treating itself as focused. The two overrides
     * below forward only focus gains, so focus loss never reaches the superclass.
     */
    override fun isFocused(): Boolean {
        return true
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus)
            super.onWindowFocusChanged(hasWindowFocus)
    }

    constructor(context: Context?) : super(context)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScroll()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (needsReset) {
            currentScrollX = scrollX
            initialScrollX = currentScrollX
            // Half the view width is subtracted. For example, text 600 px wide in a 400 px view
            // starting at 0 gives an end of 600 - 200 = 400.
            endScrollX = currentScrollX + textWidth - viewWidth / 2
            needsReset = false
        }
    }


    // 获取文字宽度和视图宽度
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec size, which can be an upper bound rather than the final laid-out width.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        if (this.text != null) {
            // Measures the whole text with the current paint; when text is null the previous width
            // stays.
            textWidth = paint.measureText(text, 0, text.length).toInt()
        }
    }

    private fun startMarqueeLoop() {
        stopped = false
        // Removing first leaves at most one pending run, so a repeated start does not double the
        // speed.
        removeCallbacks(scrollXRunnable)
        postDelayed(
            scrollXRunnable,
            restartDelay.toLong()
        )
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        // stopped is set and then cleared around the reset, so the loop ends but the view is not
        // reported as stopped. It resumes only through startToFirst.
        stopped = true
        removeCallbacks(scrollXRunnable)
        currentScrollX = initialScrollX
        scrollTo(currentScrollX, 0)
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        needsReset = true
        stopped = false
    }

    fun startToFirst() {
        // Resets the offset so the next pass begins at 0 instead of where the last pass ended.
        currentScrollX = 0
        startMarqueeLoop()
    }

    fun stopScroll() {
        stopped = true
        // Returns to x = 0 rather than to initialScrollX.
        scrollTo(0, 0)
        removeCallbacks(scrollXRunnable)
    }

    fun setSpeed(speed: Int) {
        scrollStep = speed
    }

    fun setDelayed(delayed: Int) {
        scrollDelay = delayed
    }

    fun setMarqueeListener(listener: OnMarqueeListener) {
        this.marqueeListener = listener
    }

    val isMarqueeStop get() = stopped

    // 滚动的 Runnable
    private val scrollXRunnable = object : Runnable {
        override fun run() {
            // A run still pending after a stop resets the view and the offset, then ends without
            // reposting.
            if (stopped) {
                stopScroll()
                currentScrollX = 0
                removeCallbacks(this)
                // 如果没有滚动动作，则不继续执行
                return
            }
            // Text narrower than the view never scrolls; the listener gets true and the loop ends.
            if (viewWidth > textWidth) {
                // 如果文字宽度小于视图宽度，则不滚动
                marqueeListener?.onTextOverflowChanged(true)
                return
            }
            // Ends the pass once the offset covers the overflow. For example, with text 600 px and
            // a view 400 px starting at 0, steps of 2 reach 200 and stop there, before the
            // endScrollX of 400.
            if (currentScrollX >= abs(textWidth - viewWidth)) {
                // 一轮滚动完成
                marqueeListener?.onTextOverflowChanged(false)
                return
            }
            // 设置滚动的偏移量
            currentScrollX += scrollStep
            scrollTo(currentScrollX, 0)
            // 如果已经滚动到文字的末端，返回起始位置
            if (currentScrollX > endScrollX) {
                scrollTo(initialScrollX, 0)
                currentScrollX = initialScrollX
                // After jumping back to the start, waits restartDelay ms before the next step.
                postDelayed(this, restartDelay.toLong()) // 再次执行
            } else {
                postDelayed(this, scrollDelay.toLong()) // 再次执行
            }
        }
    }

    interface OnMarqueeListener {
        fun onTextOverflowChanged(isTextWidthOverScreen: Boolean)
    }
}
