/*
 * Draws a draggable floating circle that shows either two fixed text lines or a stock code with
 * its signed change, and snaps it to a side edge when released. Touch handling moves the view by
 * calling layout directly, clamped to the parent's measured size, and on release starts a Scroller
 * that computeScroll replays frame by frame. A status int packs a light state in its low four bits
 * and a rise/fall colour in its high four bits; onDraw reads both. After each release or
 * foreground event a shared runnable dims the circle after a delay and may show a one-time guide
 * bubble, so onBackground must cancel it.
 */
package com.evtanix.android.component.yidong.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Style.FILL
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Scroller

import com.evtanix.android.component.yidong.dpbidyd.common.SelfStockSettingDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.hquiwidget.bubblelayout.ArrowDirection
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout
import com.evtanix.hquiwidget.bubblelayout.BubbleUtils
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.SizeUtils
import com.evtanix.plat.android.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 集合竞价浮标，显示文字或股票涨幅。
 * 支持拖动，松手后吸附到左右边缘。
 */
class CircleView(context: Context, attrs: AttributeSet): View(context, attrs) {

    companion object {
        private const val TAG = "CircleView"
        /**
         * Light states live in the low nibble (FLAG_LIGHT_MASK); only one of these is meant to be
         * set at a time.
         */
        const val FLAG_HIGH_LIGHT = 1
        const val FLAG_DIM_LIGHT = 2

        // light mask, rise and fall color flags
        const val FLAG_LIGHT_MASK = 0x0F
        /**
         * Colour states live in the high nibble (FLAG_COLOR_MASK); circleColor gives FLAG_FALL
         * priority if both were set.
         */
        const val FLAG_RISE = 0x10
        const val FLAG_FALL = 0x20

        // color mask
        const val FLAG_COLOR_MASK = 0xF0

        // first line text(the auction sign)
        const val DEFAULT_FIRST_LINE_TEXT = "集合"

        // second line text
        const val DEFAULT_SECOND_LINE_TEXT = "竞价"

        // third line text
        const val DEFAULT_THIRD_LINE_TEXT = "回看"
        /**
         * Milliseconds; used both for the auto-dim delay and for how long the guide bubble stays
         * before it is dismissed.
         */
        private const val AUTO_DIM_DELAY = 3 * 1000L
        private const val SCROLL_DURATION = 400
        /**
         * Runs from the auto-dim runnable: always dims, then tries the guide only while in the
         * foreground and only until the helper records it as shown, which happens only when
         * showUserGuide reports success.
         */
        private fun dimAndShowGuide(circle: CircleView) {
            circle.dim()
            if (circle.isForeground) {
                if (!SelfStockSettingDialogHelper.hasShownGuide() && circle.showUserGuide()) {
                    SelfStockSettingDialogHelper.setGuideShown(true)
                }
            }
        }

        /**
         * Exceptions thrown by dismiss are swallowed so a delayed dismissal cannot crash the
         * handler callback.
         */
        private fun dismissQuietly(window: PopupWindow) {
            window.run {
                try {
                    dismiss()
                } catch (ignore: Exception) {

                }
            }
        }

    }

    private val paint: Paint = Paint()
    /**
     * Starts as 0x11, rising colour and highlighted.
     */
    private var status: Int = FLAG_RISE or FLAG_HIGH_LIGHT
    private var innerRadius = resources.getDimensionPixelSize(R.dimen.hxui_dp_24)
    private var radius = resources.getDimensionPixelSize(R.dimen.hxui_dp_28)
    private var bgColor: Int = ThemeManager.getColor(context, R.color.bid_circle_bg) // 浮标背景
    private var greenBgColor: Int = ThemeManager.getColor(context, R.color.bid_green_circle_bg) // 绿色背景
    private var dimColor = ThemeManager.getColor(context, R.color.dim_circle) // 变暗后的背景色

    /**
     * Alpha values use Paint's 0–255 scale and are truncated by toInt when applied, so 178.5
     * becomes 178.
     */
    private var dimAlpha = 153F // 变暗遮罩的透明度

    private var normalAlpha = 51F // 浮标默认透明度

    private var brightAlpha = 178.5F // 内圆透明度

    /**
     * Touch-down coordinates are view-relative; 0 doubles as the "no active press" value that
     * ACTION_MOVE checks for.
     */
    private var touchDownX = 0F
    private var touchDownY = 0F
    private var touching = false
    private var dragStarted = false
    private var hasMoved = false

    private var firstLineText: String = DEFAULT_FIRST_LINE_TEXT // 第一行文字
    private var secondLineText: String = DEFAULT_SECOND_LINE_TEXT // 第二行文字
    private var firstLineTextSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_13)
    private var textColor: Int = resources.getColor(R.color.white_FFFFFF) // 文字颜色
    private var lineOneSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_10) // 第一行文字大小
    private var lineTwoSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_11) // 第二行文字大小
    private val horizontalMargin =
        resources.getDimensionPixelSize(R.dimen.hxui_dp_12) // 常态时与屏幕右边界间距
    private val verticalMargin =
        resources.getDimensionPixelSize(R.dimen.hxui_dp_120) // 常态时与屏幕下边界间距
    /**
     * Minimum finger travel in pixels before a press counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val edgeMargin = resources.getDimensionPixelSize(R.dimen.hxui_dp_12)

    /**
     * 滚动辅助类
     */
    private var scroller: Scroller =
        Scroller(context, null, true)

    /**
     * Refreshed by every layout call, including those made while dragging and scrolling, so it
     * tracks the current on-screen bounds.
     */
    private val layoutRect: Rect = Rect()

    // 常态时的大小和位置区域，坐标是相对于容器的坐标
    private val defaultRectCache = Rect()

    /**
     * Reused across draws; getFontMetrics refills it before each text line is positioned.
     */
    private val fontMetrics = Paint.FontMetrics()
    private var dragListener: OnDragListener? = null
    private var selectChangeListener: OnSelectChangeListener? = null
    private var isForeground = false
    private var currentTheme: Int = ThemeManager.getCurrentTheme()
    /**
     * Kept as one instance so removeCallbacks can cancel a pending dim before a new one is posted.
     */
    private var autoDimRunnable: Runnable = Runnable { dimAndShowGuide(this) }
    /**
     * Unlike updateStatus(…, false) in showStock, this path always redraws when the value changes.
     */
    private fun setStatus(status: Int) {
        updateStatus(status, true)
    }

    /**
     * Each frame while the Scroller is running, moves the view to the interpolated top-left while
     * keeping its size, then requests another frame; once computeScrollOffset returns false the
     * view stays at its final position.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            layout(
                scroller.currX,
                scroller.currY,
                scroller.currX + width,
                scroller.currY + height
            )
            postInvalidate()
        }
    }

    /**
     * Before any layout has happened layoutRect is empty, so callers get the default resting
     * rectangle instead.
     */
    fun currentRect(): Rect {
        return if (layoutRect.isEmpty) defaultRectCache else layoutRect
    }

    /**
     * 外部调用布局接口
     */
    fun customLayout(rect: Rect) {
        layout(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Returns the direct parent if it is a ViewGroup, otherwise the grandparent if that one is,
     * otherwise null; screenBounds then falls back to the display size.
     */
    private val parentViewGroup: ViewGroup?
        get() {
            parent?.let { parentView ->
                if (parentView is ViewGroup) {
                    return parentView
                }
                (parentView.parent)?.let {
                    if (it is ViewGroup) {
                        return it
                    }
                }
            }
            return null
        }

    /**
     * 根据父容器的测量宽度、高度来计算出常态时的位置、大小数据区域。
     * 没有进行测量时，需要外部先测量宽和高
     */
    fun defaultRect(): Rect {
        // Places the view at the bottom-right of the container, inset by the two margins. For
        // example, a 1080×1920 container, a 168 px view and 36 px margins give left = 1080 − 36 −
        // 168 = 876. If measuredWidth or measuredHeight is still 0 the rectangle stays empty and
        // is recomputed on the next call.
        if (defaultRectCache.isEmpty) {
            val screenBounds = screenBounds
            val left = screenBounds[0] - horizontalMargin - measuredWidth
            val top = screenBounds[1] - verticalMargin - measuredHeight
            val right = left + measuredWidth
            val bottom = top + measuredHeight
            defaultRectCache.set(left, top, right, bottom)
        }
        return defaultRectCache
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(event)
    }

    /**
     * Cancels any pending dim, clears the light bits while keeping the colour bits, and sets
     * highlight. For example, 0x22 (fall, dim) becomes 0x21.
     */
    fun onPressed() {
        GlobalHandler.removeCallbacks(autoDimRunnable)
        setStatus(status and FLAG_LIGHT_MASK.inv() or FLAG_HIGH_LIGHT)
        selectChangeListener?.onSelectChange(true)
    }

    fun notifyStartDrag() {
        dragListener?.onStartDraged()
    }

    /**
     * Restarts the dim countdown instead of dimming at once, so the circle stays bright for
     * AUTO_DIM_DELAY after the finger lifts.
     */
    fun onReleased() {
        this.postAutoDim()
        selectChangeListener?.onSelectChange(false)
    }

    fun getScreenHeight(context: Context): Int {
        val metric = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            metric
        )
        return metric.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        val metric = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            metric
        )
        return metric.widthPixels
    }

    /**
     * 显示用户使用引导
     *
     * @return 是否显示了引导
     */
    private fun showUserGuide(): Boolean {
        // The foreground and enabled checks are repeated just before showing, and the window is
        // shown only if the view is visible and attached (non-null window token); any failure
        // returns false so the guide is not marked as shown.
        if (isForeground) {
            if (SelfStockSettingDialogHelper.isGuideEnabled()) {
                val window =
                    BubbleUtils.createBubbleWindow(context, R.string.dp_bid_guide_tips)
                val bubbleLayout = window.contentView as BubbleLayout
                val viewLocations = IntArray(2)
                getLocationOnScreen(viewLocations)
                val size = SizeUtils.getViewSize(bubbleLayout)
                // Puts the bubble to the left of the circle: its right edge sits one arrow width
                // left of the view's screen x, and its vertical middle lines up with the circle
                // centre (view top + radius).
                val x = viewLocations[0] - bubbleLayout.arrowWidth.toInt() - size[0]
                val y = viewLocations[1] + radius - size[1] / 2
                bubbleLayout.setArrowDirection(ArrowDirection.RIGHT)
                bubbleLayout.setArrowWidth(resources.getDimension(R.dimen.hxui_dp_8))
                bubbleLayout.setArrowHeight(resources.getDimension(R.dimen.hxui_dp_16))
                bubbleLayout.setBubbleColor(bgColor)
                bubbleLayout.setStrokeColor(bgColor)
                window.isOutsideTouchable = true
                if (isForeground && SelfStockSettingDialogHelper.isGuideEnabled()) {
                    if (visibility == VISIBLE && windowToken != null) {
                        try {
                            window.showAtLocation(this, Gravity.TOP or Gravity.START, x, y)
                        } catch (e: Exception) {
                            Logger.e(e)
                            return false
                        }
                    } else {
                        Logger.debug("AM_DP_BID", TAG + "_" + "showUserGuide(): not show guide cause invisible")
                        return false
                    }
                    // The bubble is dismissed on its own after the same delay used for auto-dim.
                    GlobalHandler.postDelayed(
                        { dismissQuietly(window) }, AUTO_DIM_DELAY
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * Every positioning path (drag, scroll frames, customLayout) goes through here, which keeps
     * layoutRect in step with the real bounds.
     */
    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)
        layoutRect[l, t, r] = b
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing assumes the circle centre is at (radius, radius), so the view must be at least 2
        // × radius on each side.
        if (visibility != VISIBLE) {
            return
        }
        // 最底层圆背景
        paint.style = FILL
        // Setting the colour resets the paint's alpha to the colour's own alpha, so the alpha must
        // be set after it, as it is here and for the dim overlay.
        paint.color = circleColor
        paint.alpha = normalAlpha.toInt()
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)
        // 内圆高亮浮标背景
        paint.alpha = brightAlpha.toInt()
        // The inner circle reuses the outer circle's colour and only raises the alpha, giving a
        // brighter disc inside a faint ring.
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), innerRadius.toFloat(), paint)

        // 绘制文字
        paint.color = textColor
        paint.style = FILL
        paint.textAlign = Paint.Align.CENTER

        // 显示文字时两行使用同一字号，显示股票时两行字号不同
        if (TextUtils.equals(firstLineText, DEFAULT_FIRST_LINE_TEXT) || TextUtils.equals(
                firstLineText,
                DEFAULT_SECOND_LINE_TEXT
            )
        ) {
            // Either showWords variant leaves a default text in the first line, so this branch
            // covers both. Each baseline is the line's vertical centre minus (bottom + top) / 2:
            // the first line is centred at radius − h/2 and the second at radius + h/2, where h =
            // bottom − top. With radius 84 and h 40, the centres are 64 and 104, and the lines
            // meet at the circle centre.
            paint.textSize = firstLineTextSize.toFloat()
            paint.getFontMetrics(fontMetrics)
            canvas.drawText(
                firstLineText,
                radius.toFloat(),
                (radius.toFloat() - (fontMetrics.bottom - fontMetrics.top ) + radius)/2f - (fontMetrics.bottom + fontMetrics.top  ) / 2f,
                paint
            )

            // 第二行
            val y = (fontMetrics.bottom - fontMetrics.top + radius + radius)/2f - (fontMetrics.bottom + fontMetrics.top) / 2f
            canvas.drawText(
                secondLineText,
                radius.toFloat(),
                y,
                paint
            )
        } else {
            // Stock mode uses the same stacking rule, but each line takes h from its own font
            // size, so the code line and the change line can differ in height.
            paint.textSize = lineOneSize.toFloat()
            paint.getFontMetrics(fontMetrics)
            val centerY = (radius.toFloat() - (fontMetrics.bottom - fontMetrics.top)+radius)/2f
            canvas.drawText(
                firstLineText,
                radius.toFloat(),
              centerY - (fontMetrics.bottom + fontMetrics.top)/2f,
                paint
            )
            paint.textSize = lineTwoSize.toFloat()
            paint.getFontMetrics(fontMetrics)
            canvas.drawText(
                secondLineText,
                radius.toFloat(),
                (fontMetrics.bottom - fontMetrics.top + radius + radius)/2f-(fontMetrics.bottom+fontMetrics.top)/2f,
                paint
            )
        }

        // The overlay covers the whole outer circle, including the text, so a dimmed circle looks
        // darker but still takes touches.
        if (!isHighLight) {
            // 如果没有高亮 则绘制变暗效果
            paint.style = FILL
            paint.color = dimColor
            paint.alpha = dimAlpha.toInt()
            canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        paint.isAntiAlias = true
    }

    /**
     * 分发点击事件给浮标，浮标消费事件，并设置为高亮
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every event, null included, is reported as consumed, so the view keeps receiving the
        // whole gesture.
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger.debug("AM_DP_BID", TAG + "_" + "onTouchEvent(): action down")
                    hasMoved = false
                    touchDownX = it.x
                    touchDownY = it.y
                    touching = true
                    // Stops the parent from intercepting the following moves so the drag is not
                    // taken over by a scrolling container.
                    parentViewGroup?.requestDisallowInterceptTouchEvent(true)
                    onPressed()
                }
                MotionEvent.ACTION_MOVE -> {
                    Logger.debug("AM_DP_BID", TAG + "_" + "onTouchEvent(): action move(${it.x},${it.y})")
                    // dx and dy are measured from the original grab point in view coordinates.
                    // Because the view moves under the finger, this keeps that grab point under
                    // the finger: grabbed at x = 20, a move reported at view x 30 shifts left by
                    // 10.
                    if (touching && touchDownX > 0 && touchDownY > 0) {
                        val dx = (it.x - touchDownX).toInt()
                        val dy = (it.y - touchDownY).toInt()
                        if (abs(dx) >= touchSlop || abs(dy) >= touchSlop) {
                            hasMoved = true
                        }
                        if (hasMoved) {
                            // Keeps the view inside the container: negative positions are clamped
                            // to 0, and right or bottom overflow is pulled back while the size is
                            // kept.
                            var targetLeft = max(left + dx, 0)
                            var targetTop = max(top + dy, 0)
                            var targetRight = targetLeft + width
                            val screenBounds = screenBounds
                            if (targetRight > screenBounds[0]) {
                                targetRight = screenBounds[0]
                                targetLeft = targetRight - width
                            }
                            var targetBottom = targetTop + height
                            if (targetBottom > screenBounds[1]) {
                                targetBottom = screenBounds[1]
                                targetTop = targetBottom - height
                            }

                            layout(targetLeft, targetTop, targetRight, targetBottom)
                            // The first real move only reports the drag start; later moves report
                            // the new centre of layoutRect.
                            if (!dragStarted && hasMoved) {

                                dragStarted = true

                                notifyStartDrag()
                            } else if (dragStarted) {

                                notifyDrag(layoutRect.centerX().toFloat(), layoutRect.centerY().toFloat())

                            }
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    Logger.debug(
                        "AM_DP_BID",
                        TAG + "_" + "onTouchEvent(): action up or cancel"
                    )
                    // A tap is a press that never passed the slop, was not cancelled and lifted
                    // inside the circle; any other ending runs the snap logic.
                    if (dragStarted || hasMoved || event.action == MotionEvent.ACTION_CANCEL || !isInsideCircle(
                            it.x, it.y
                        )
                    ) {
                        val screenBounds = screenBounds
                        var deltaX = 0
                        var deltaY = 0
                        //计算X轴的偏移
                        if (left < edgeMargin) {
                            deltaX = edgeMargin - left
                        } else if (screenBounds[0] - right < edgeMargin) {
                            deltaX = screenBounds[0] - right - edgeMargin

                        } else {
                            if(left+radius >= screenBounds[0]/2){
                                deltaX = screenBounds[0] - right - edgeMargin
                            }else if(left+radius >= screenBounds[0]/2){
                                deltaX = 0
                            }else{
                                deltaX = edgeMargin - left
                            }
                        }
                        //计算Y轴的偏移
                        if (top < edgeMargin) {
                            deltaY = edgeMargin - top
                        }else if (screenBounds[1] - bottom < edgeMargin) {
                            deltaY = screenBounds[1] - bottom - edgeMargin
                        }


                        if (deltaX != 0 || deltaY != 0) {
                            smoothScrollBy(deltaX, deltaY)
                        }
                    } else {
                        performClick()
                    }
                    // State is reset on both UP and CANCEL, so the next ACTION_DOWN starts from a
                    // clean state.
                    dragStarted = false
                    touching = false
                    hasMoved = false
                    touchDownX = 0f
                    touchDownY = 0f
                    onReleased()
                }
            }
        }
        return true
    }

    /**
     * 显示股票信息
     * 下标0：股票代码
     * 下标1：涨幅
     */
    fun showStock(stockArray: Array<String>?) {
        // A null array falls back to the text display through showStock(null, null); an array of
        // size 0 or 1 leaves the display unchanged.
        if (stockArray == null) {
            showStock(null, null)
        } else if (stockArray.size > 1) {
            showStock(
                stockArray[0],
                FormatUtils.formatNumberOrPercent(stockArray[1])
            )
        }
    }

    fun notifyDrag(currX: Float, currY: Float) {
        dragListener?.onDrag(currX, currY)
    }

    /**
     * 将浮标变暗，但还是可以点击
     */
    fun dim() {
        // Does nothing if already dimmed; otherwise cancels any pending dim so it cannot fire
        // again, then swaps only the light bits.
        if (status and FLAG_DIM_LIGHT != FLAG_DIM_LIGHT) {
            GlobalHandler.removeCallbacks(autoDimRunnable)
            setStatus(status and FLAG_LIGHT_MASK.inv() or FLAG_DIM_LIGHT)
        }
    }

    private val screenBounds: IntArray
        /**
         * 获取父容器的宽和高，没有父容器时取屏幕的宽和高
         */
        get() {
            // A fresh array is built on every read; index 0 is the width and index 1 the height.
            val screenBounds = IntArray(2)
            parentViewGroup?.run {
                screenBounds[0] = measuredWidth
                screenBounds[1] = measuredHeight
            } ?: run {
                screenBounds[0] = getScreenWidth(context)
                screenBounds[1] = getScreenHeight(context)
            }
            return screenBounds
        }

    /**
     * Cancelling the pending dim here also stops the guide bubble from appearing while in the
     * background.
     */
    fun onBackground() {
        isForeground = false
        GlobalHandler.removeCallbacks(autoDimRunnable)
    }

    fun onForeground() {
        isForeground = true
        if (visibility == VISIBLE) {
            // Theme colours are reloaded only while visible and only when the theme id changed
            // since they were last read.
            if (currentTheme != ThemeManager.getCurrentTheme()) {
                bgColor = ThemeManager.getColor(context, R.color.bid_circle_bg)
                greenBgColor = ThemeManager.getColor(context, R.color.bid_green_circle_bg)
                dimColor = ThemeManager.getColor(context, R.color.dim_circle)
                postInvalidate()
                currentTheme = ThemeManager.getCurrentTheme()
            }
        }
        // Sets the highlight while keeping the rise/fall bits, so circleColor keeps the colour
        // last set by showStock().
        setStatus(status and FLAG_LIGHT_MASK.inv() or FLAG_HIGH_LIGHT)
        postAutoDim()
    }

    /**
     * 展示文字信息
     */
    fun showWords(inBid: Boolean = true) {
        // inBid chooses the pair starting with DEFAULT_FIRST_LINE_TEXT; the other pair starts with
        // DEFAULT_SECOND_LINE_TEXT. onDraw treats both as text mode.
        if (inBid) {
            firstLineText = DEFAULT_FIRST_LINE_TEXT
            secondLineText = DEFAULT_SECOND_LINE_TEXT
        } else {
            firstLineText = DEFAULT_SECOND_LINE_TEXT
            secondLineText = DEFAULT_THIRD_LINE_TEXT
        }
        postInvalidate()
    }

    /**
     * 展示股票的信息
     */
    fun showStock(stock: String?, quote: String?) {
        // Both values must be non-empty, and the change must parse as a number after one trailing
        // "%" is removed; otherwise the text is shown instead.
        if (!TextUtils.isEmpty(stock) && !TextUtils.isEmpty(quote)) {
            Logger.e("AM_DP_BID", TAG + "_" + "showStock(): stock = $stock, quote = $quote")
            //刷新信息
            //股票代码
            firstLineText = stock!!

            //涨幅
            var riseVal: String = quote!!
            if (riseVal.endsWith("%")) {
                riseVal = riseVal.substring(0, riseVal.length - 1)
            }
            if (!RegexUtils.isNumber(riseVal)) {
                Logger.e("AM_DP_BID", TAG + "_" + "showStock(): we show words cause riseVal is not a number, quote = $riseVal")
                showWords()
                return
            }
            // Positive values get a "+" prefix unless they already have one, and "%" is added
            // back: "1.5" becomes "+1.5%", "-2.3%" becomes "-2.3%", and "0" becomes "0%".
            secondLineText = if (riseVal.toFloat() > 0) {
                if (riseVal.startsWith("+")) {
                    "$riseVal%"
                } else {
                    "+$riseVal%"
                }
            } else if (riseVal.toFloat() < 0) {
                if (riseVal.startsWith("-")) {
                    "$riseVal%"
                } else {
                    "-$riseVal%"
                }
            } else {
                "$riseVal%"
            }
            // Zero counts as rising. Only the colour bits are replaced and the light bits are
            // kept, so 0x11 with a fall becomes 0x21; the redraw is done by the postInvalidate
            // below.
            val riseStatus = if (riseVal.toFloat() >= 0) FLAG_RISE else FLAG_FALL
            updateStatus(
                riseStatus or (status and FLAG_COLOR_MASK.inv()),
                false
            )
            postInvalidate()
        } else {
            Logger.e("AM_DP_BID", TAG + "_" + "showStock(): we show words cause param is invalid, and stock = $stock, quote = $quote")
            showWords()
        }
    }

    /**
     * The redraw is skipped when nothing changed or when the caller asked for no redraw.
     */
    fun updateStatus(newStatus: Int, invalidate: Boolean) {
        if (status != newStatus) {
            status = newStatus
            if (invalidate) {
                invalidate()
            }
        }
    }

    /**
     * 有动画的位移，通过computeScroll逐帧布局
     */
    private fun smoothScrollBy(sX: Int, sY: Int) {
        Logger.debug("AM_DP_BID", TAG + "_" + "smoothLayout(): sx = $sX, sy = $sY")
        // 从当前位置开始，x方向移动sX，y方向移动sY
        scroller.startScroll(left, top, sX, sY, SCROLL_DURATION)
        // 重绘时会调用computeScroll
        invalidate()
    }

    /**
     * Removing before posting leaves at most one pending dim, so each press or foreground event
     * restarts the full delay.
     */
    private fun postAutoDim() {
        GlobalHandler.removeCallbacks(autoDimRunnable)
        GlobalHandler.postDelayed(autoDimRunnable, AUTO_DIM_DELAY)
    }

    /**
     * x and y are view-relative and the centre is (radius, radius); a point exactly on the rim
     * counts as inside.
     */
    private fun isInsideCircle(x: Float, y: Float): Boolean {
        val distanceX = abs(radius - x)
        val distanceY = abs(radius - y)
        val distance = sqrt(distanceX.toDouble().pow(2.0) + distanceY.toDouble().pow(2.0))
        return distance <= radius
    }

    val isHighLight: Boolean
        get() = status and FLAG_HIGH_LIGHT == FLAG_HIGH_LIGHT

    private val circleColor: Int
        get() {
            return when {
                // The fall bit is checked first, so it decides the colour; anything else,
                // including no colour bit, uses the normal background.
                status and FLAG_FALL == FLAG_FALL -> greenBgColor
                status and FLAG_RISE == FLAG_RISE -> bgColor
                else -> bgColor
            }
        }

    fun setOnDragListener(listener: OnDragListener) {
        dragListener = listener
    }

    fun setOnSelectChangeListener(listener: OnSelectChangeListener) {
        selectChangeListener = listener
    }

    /**
     * onStartDraged fires once per gesture on the first move past the slop; onDrag gets the view's
     * centre in container coordinates on each later move.
     */
    interface OnDragListener {
        fun onDrag(currX: Float, currY: Float)
        fun onStartDraged()
    }

    /**
     * Called with true on every ACTION_DOWN and false on every UP or CANCEL.
     */
    interface OnSelectChangeListener {
        fun onSelectChange(selected: Boolean)
    }
}
