/*
 * Draws a row of text segments inside one text view and lets the user pick one by tapping. An
 * Adapter supplies the labels, and onMeasure lays each label out as a Rect stored in itemRectMap
 * under its index. onDraw, the divider drawing and the touch handling all reuse those cached Rect
 * objects, so until a measure pass has run the map is empty and taps match nothing. onDraw first
 * lets segmentIndicator paint the slider, then draws each label and the dividers. A tap that
 * starts and ends inside the same unselected item, without moving past the touch slop, changes
 * currentIndex, starts the indicator's slide and notifies onItemClickListener.
 */
package com.evtanix.hq.uicomponent.hkus.segement

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import androidx.annotation.IntRange
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatTextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.plat.android.R

class HkUsTabSegment @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "HkUsTabSegment"

        /**
         * Item width comes from each label's measured text bounds plus the item padding.
         */
        const val MODEL_WRAPPER = 1
        /**
         * Every item gets the fixed tsItemWidth by tsItemHeight plus the item padding, whatever
         * its text.
         */
        const val MODEL_ENSURE = 2

        /**
         * Limits tsItemModel to the two constants above; onMeasure lays out nothing for any other
         * value, leaving every rect empty.
         */
        @IntDef(MODEL_WRAPPER, MODEL_ENSURE)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Model
    }

    /**
     * Only values above zero clip the view; the clip path is rebuilt from this value in
     * onSizeChanged.
     */
    var tsCorner = 0f // 控件圆角值

    @Model
    var tsItemModel: Int = MODEL_WRAPPER    // item测量模式

    var tsItemHeight: Int = 0               // item固定高度

    var tsItemWidth: Int = 0                // item固定宽度

    var tsDividerWidth: Int = 0             // 分割线宽度
    var tsDividerHeight: Int = 0            // 分割线高度
    var tsDividerColor: Int = 0             // 分割线颜色

    var tsPaddingLeft: Int = 0              // item左padding

    var tsPaddingTop: Int = 0               // item上padding

    var tsPaddingRight: Int = 0             // item右padding

    var tsPaddingBottom: Int = 0            // item下padding
    var tsSliderCorner = 0f         // 滑块圆角值
    var tsSliderColor: Int = 0      // 滑块颜色

    /**
     * Used only for the vertical dividers; its color and stroke width are reset before each line
     * is drawn.
     */
    private val dividerPaint: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    /**
     * Drawn with FILL_AND_STROKE so the stroke width from selectTextWidth thickens the selected
     * label; the lazy block reads selectTextWidth once, and later changes reach the paint through
     * its setter.
     */
    private val selectTextPaint: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = selectTextWidth
        }
    }

    private val normalTextPaint: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    /**
     * The setter returns early on an equal value and otherwise pushes the new width straight into
     * selectTextPaint, so no redraw is requested here.
     */
    var selectTextWidth = 0.6f // 可用于模拟字体加粗，和paint.fakeBoldText一个意思
        set(value) {
            if (field == value) {
                return
            }
            field = value
            selectTextPaint.strokeWidth = value
        }

    @ColorInt
    var tsSelectTextColor = Color.BLACK

    /**
     * Changing the size changes the measured text bounds in wrapper mode, hence the paint update
     * followed by requestLayout.
     */
    var tsSelectTextSize: Float = 0f
        set(value) {
            field = value
            selectTextPaint.textSize = value
            requestLayout()
        }

    @ColorInt
    var tsNormalTextColor = Color.BLACK

    var tsNormalTextSize: Float = 0f
        set(value) {
            field = value
            normalTextPaint.textSize = value
            requestLayout()
        }

    /**
     * Holds one Rect per item index, created on demand by getItemRectByIndex and cleared only in
     * setAdapter; the same instances are compared by identity during touch handling.
     */
    private val itemRectMap: SparseArray<Rect> by lazy { SparseArray<Rect>() }

    /**
     * Scratch rect reused by onMeasure for getTextBounds, so measuring allocates nothing per item.
     */
    private val bounds: Rect by lazy { Rect() }
    var segmentIndicator: AbstractSegmentIndicator = SegmentIndicatorSlider(this)
    /**
     * Assigning a different index starts the indicator's slide from the old index to the new one;
     * assigning the current index does nothing. No layout is requested, so wrapper-mode widths
     * keep the paint that was chosen at the last measure.
     */
    var currentIndex = 0          // 当前选中索引
        set(value) {
            val old = field
            if (old == value) {
                return
            }
            field = value
            segmentIndicator.startSlide(old, value)
        }

    @Suppress("unused")
    var tsSliderDuration = 400

    private var adapter: Adapter? = null

    /**
     * Distance in pixels a finger may drift from the down point before the pending tap is dropped.
     */
    private val touchSlop: Int by lazy { ViewConfiguration.get(context).scaledTouchSlop }    //touch滑动阈值
    private var downX = 0f
    private var downY = 0f
    /**
     * The rect of the unselected item under the finger at ACTION_DOWN; it stays null when the
     * press lands on the selected item or outside every item.
     */
    private var touchRect: Rect? = null
    private val clipPath: Path by lazy { Path() }

    var onItemClickListener: OnItemClickListener? = null

    /**
     * Read-only accessors that expose the slider settings without making their backing fields
     * writable.
     */
    val sliderColor: Int
        get() = tsSliderColor

    val sliderCorner: Float
        get() = tsSliderCorner

    /**
     * Attributes are read first, and setDefaultAttr then copies the resulting text sizes into both
     * paints.
     */
    init {
        initAttrs(attrs)
        setDefaultAttr()
    }

    /**
     * Each attribute falls back to the field's current value, so missing attributes keep the
     * defaults. Any exception while parsing is only logged, and the fields read before it keep
     * their new values.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            try {
                context.obtainStyledAttributes(attrs, R.styleable.HkUsTabSegment).apply {
                    tsCorner = getDimension(R.styleable.HkUsTabSegment_tsCorner, tsCorner)
                    tsItemWidth = getDimensionPixelSize(R.styleable.HkUsTabSegment_tsItemWidth, tsItemWidth)
                    tsItemHeight = getDimensionPixelSize(R.styleable.HkUsTabSegment_tsItemHeight, tsItemHeight)
                    tsItemModel = getInt(R.styleable.HkUsTabSegment_tsItemModel, tsItemModel)
                    tsPaddingLeft = getDimensionPixelSize(R.styleable.HkUsTabSegment_tsPaddingLeft, tsPaddingLeft)
                    tsPaddingTop = getDimensionPixelSize(R.styleable.HkUsTabSegment_tsPaddingTop, tsPaddingTop)
                    tsPaddingRight = getDimensionPixelSize(R.styleable.HkUsTabSegment_tsPaddingRight, tsPaddingRight)
                    tsPaddingBottom = getDimensionPixelSize(R.styleable.HkUsTabSegment_tsPaddingBottom, tsPaddingBottom)
                    tsDividerWidth = getDimensionPixelSize(R.styleable.HkUsTabSegment_tsDividerWidth, tsDividerWidth)
                    tsDividerHeight = getDimensionPixelSize(R.styleable.HkUsTabSegment_tsDividerHeight, tsDividerHeight)
                    tsDividerColor = getColor(R.styleable.HkUsTabSegment_tsDividerColor, tsDividerColor)
                    tsSelectTextSize = getDimension(R.styleable.HkUsTabSegment_tsSelectTextSize, tsSelectTextSize)
                    tsSelectTextColor = getColor(R.styleable.HkUsTabSegment_tsSelectTextColor, tsSelectTextColor)
                    tsNormalTextSize = getDimension(R.styleable.HkUsTabSegment_tsNormalTextSize, tsNormalTextSize)
                    tsNormalTextColor = getColor(R.styleable.HkUsTabSegment_tsNormalTextColor, tsNormalTextColor)
                    tsSliderCorner = getDimension(R.styleable.HkUsTabSegment_tsSliderCorner, tsSliderCorner)
                    tsSliderDuration = getInt(R.styleable.HkUsTabSegment_tsSliderDuration, tsSliderDuration)
                    tsSliderColor = getColor(R.styleable.HkUsTabSegment_tsSliderColor, tsSliderColor)
                    recycle()
                }
            } catch (e: Exception) {
                Log.d(TAG, "attrs parse failure")
            }
        }
    }

    private fun setDefaultAttr() {
        selectTextPaint.textSize = tsSelectTextSize
        normalTextPaint.textSize = tsNormalTextSize
        // A clickable view returns true from the base onTouchEvent, which keeps the MOVE and UP
        // events coming to this view after DOWN.
        isClickable = true
    }

    /**
     * Clipping before super.draw keeps the background as well as onDraw's content inside the
     * rounded path.
     */
    override fun draw(canvas: Canvas) {
        clipCorner(canvas)
        super.draw(canvas)
    }

    /**
     * With no adapter nothing is drawn. The indicator is painted before the labels so the text
     * sits on top of the slider.
     */
    override fun onDraw(canvas: Canvas) {
        val adapter = adapter ?: return
        segmentIndicator.draw(currentIndex, canvas)

        for (i in 0 until adapter.getItemCount()) {
            val itemStr = adapter.getItem(i)
            val itemRect = getItemRectByIndex(i)
            if (currentIndex == i) {
                drawSelectText(itemStr, itemRect, canvas)
            } else {
                drawNormalText(itemStr, itemRect, i, canvas)
            }
            // Called for every item; drawDivider itself decides which indexes get a line.
            drawDivider(i, adapter.getItemCount(), canvas)
        }
    }

    /**
     * Stops any running slide so no animation keeps running on a detached view.
     */
    override fun onDetachedFromWindow() {
        segmentIndicator.stopSlide()
        super.onDetachedFromWindow()
    }

    /**
     * The path used is the one last built in onSizeChanged from the tsCorner value of that moment.
     */
    private fun clipCorner(canvas: Canvas) {
        if (tsCorner > 0f) {
            canvas.clipPath(clipPath)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Taps are only recognised in wrapper or ensure layout once onMeasure has filled
        // itemRectMap; a null event goes straight to the base class.
        event ?: return super.onTouchEvent(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 动画中 停止紧接着move 和 up事件
                if (segmentIndicator.isAnimatorRunning()) {
                    return super.onTouchEvent(event)
                }
                val rect = calculateTouchRegion(event.x, event.y)
                // indexOfValue matches by identity, and because the keys are 0 until itemCount in
                // sorted order, the position it returns equals the item index. Pressing the
                // selected item therefore leaves touchRect null and yields no selection change.
                if (rect != null && itemRectMap.indexOfValue(rect) != currentIndex) {
                    touchRect = rect
                }
                downX = event.x
                downY = event.y

                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                checkTouchMove(event)
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                // The selection changes only if the finger lifts inside the very same Rect
                // instance it pressed and was not cancelled by moving.
                if (touchRect != null) {
                    val upRect = calculateTouchRegion(event.x, event.y)
                    if (upRect != null) {
                        if (upRect == touchRect) {
                            val newIndex = itemRectMap.indexOfValue(upRect)
                            val oldIndex = currentIndex
                            currentIndex = newIndex
                            segmentIndicator.startSlide(oldIndex, newIndex)
                            onItemClickListener?.onSegmentItemClick(oldIndex, newIndex)
                        }
                    }
                    // 释放引用
                    touchRect = null
                }
                // Every branch still passes the event to the base class so normal click and
                // pressed-state handling continue.
                super.onTouchEvent(event)
            }
            else -> {
                // A cancelled gesture drops the pending tap so a later UP cannot select anything.
                if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    touchRect = null
                }
                super.onTouchEvent(event)
            }
        }
    }

    /**
     * 检查是否move到了其他手指区域
     */
    private fun checkTouchMove(@NonNull event: MotionEvent) {
        // Only a pending tap needs checking. Moving more than touchSlop on either axis from the
        // down point drops it, e.g. with a slop of 16 a drift of 20 px in x cancels even if the
        // finger is still inside the item.
        if (touchRect == null) {
            return
        }
        val moveEventX = event.x
        val moveEventY = event.y
        if (Math.abs(moveEventX - downX) > touchSlop || Math.abs(moveEventY - downY) > touchSlop) {
            touchRect = null
        }
    }

    /**
     * Walks the cached rects in key order and returns the first one that contains the point. The
     * bounds are strict, so a point exactly on an item's edge matches nothing.
     */
    private fun calculateTouchRegion(x: Float, y: Float): Rect? {
        val size = itemRectMap.size()
        if (size > 0) {
            for (i in 0 until size) {
                val key = itemRectMap.keyAt(i)
                val value = itemRectMap[key]
                if (x > value.left && x < value.right && y > value.top && y < value.bottom) {
                    return value
                }
            }
        }
        return null
    }

    private fun drawSelectText(itemStr: String, itemRect: Rect, canvas: Canvas) {
        val text = selectTextPaint
        text.textSize = tsSelectTextSize
        // During a slide the selected label's color is computed from the normal and select colors
        // and the indicator's fraction; otherwise it is the plain select color.
        if (segmentIndicator.isAnimatorRunning()) {
            text.color = calculateColor(tsNormalTextColor, tsSelectTextColor, segmentIndicator.fraction)
        } else {
            text.color = tsSelectTextColor
        }
        val fontMetrics = text.fontMetrics
        // Offset from the vertical center to the baseline. With ascent -12 and descent 4 it is 16
        // / 2 - 4 = 4, so the text box spans from center - 8 to center + 8.
        val distance = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
        val paddingW = itemRect.width() - tsPaddingLeft - tsPaddingRight
        val paddingH = itemRect.height() - tsPaddingTop - tsPaddingBottom
        // Because the paint aligns text to the center, x is the midpoint of the item after its
        // left and right padding are removed.
        val x = itemRect.left.toFloat() + tsPaddingLeft.toFloat() + paddingW.toFloat() / 2
        val y = itemRect.top.toFloat() + tsPaddingTop.toFloat() + paddingH.toFloat() / 2 + distance
        canvas.drawText(itemStr, x, y, text)
    }

    private fun drawNormalText(itemStr: String, itemRect: Rect, @IntRange(from = 0) index: Int, canvas: Canvas) {
        val text = normalTextPaint
        text.textSize = tsNormalTextSize
        text.color = tsNormalTextColor
        // Only the item the indicator is sliding away from gets a computed color; other unselected
        // items keep the normal color.
        if (segmentIndicator.isAnimatorRunning() && index == segmentIndicator.fromIndex) {
            // 选中项 变成 未选中 (text字体颜色变化)
            text.color = calculateColor(tsSelectTextColor, tsNormalTextColor, segmentIndicator.fraction)
        }
        val fontMetrics = text.fontMetrics
        val distance = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
        // 除padding外，实际文本能绘制的区域
        val paddingW = itemRect.width() - tsPaddingLeft - tsPaddingRight
        val paddingH = itemRect.height() - tsPaddingTop - tsPaddingBottom
        // textView.width * 0.5 & textView.height * 0.5
        val x = itemRect.left.toFloat() + tsPaddingLeft.toFloat() + paddingW.toFloat() / 2
        val y = itemRect.top.toFloat() + tsPaddingTop.toFloat() + paddingH.toFloat() / 2 + distance
        canvas.drawText(itemStr, x, y, text)
    }

    /**
     * 绘制除选中项和未选中项之外其他区域的绘制分割线区域
     */
    private fun drawDivider(index: Int, itemCount: Int, canvas: Canvas) {
        // 选中项左右两侧不绘制分割线 & 宽度或者高度小于等于0不绘制分割线
        if (index == currentIndex || index == currentIndex - 1
                || index == itemCount - 1 || tsDividerWidth <= 0 || tsDividerHeight <= 0) {
            // Leaves out the lines on both sides of the selected item and after the last item.
            // With items 0 to 3 and item 2 selected, only the line after item 0 is drawn.
            return
        }
        // Nothing is drawn for an index that has no cached rect yet.
        val lineRect = itemRectMap[index] ?: return
        dividerPaint.color = tsDividerColor
        // The stroke width is set from tsDividerWidth each time in case the field changed since
        // the last draw.
        dividerPaint.strokeWidth = tsDividerWidth / 2f
        // 竖直中心位置
        val verCenterY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // top&bottom分别加减 tsDividerHeight/2
        val top = verCenterY - tsDividerHeight / 2f
        // The line is centered on the view's content height, not the item's. With height 32,
        // padding 2 and 2, and a divider height of 10, it runs from y 11 to y 21.
        val bottom = verCenterY + tsDividerHeight / 2f
        // The line sits on the item's right edge, which is also the next item's left edge.
        val endX = lineRect.right.toFloat()
        canvas.drawLine(endX, top, endX, bottom, dividerPaint)
    }

    /**
     * A null background or divider color falls back to transparent. Only colors change here, so a
     * redraw is enough and no new layout is requested.
     */
    fun initTheme(
            @ColorInt backgroundColor: Int?,
            @ColorInt normalTextColor: Int,
            @ColorInt selectTextColor: Int,
            @ColorInt sliderColor: Int,
            @ColorInt dividerColor: Int?
    ) {
        setBackgroundColor(backgroundColor ?: Color.TRANSPARENT)
        tsNormalTextColor = normalTextColor
        tsSelectTextColor = selectTextColor
        tsSliderColor = sliderColor
        tsDividerColor = dividerColor ?: Color.TRANSPARENT
        invalidate()
    }

    /**
     * Fills every color slot from the theme's resource colors through initTheme.
     */
    fun initDefaultTheme() {
        initTheme(ThemeManager.getColor(context, R.color.hk_us_v02_button_background_color),
                ThemeManager.getColor(context, R.color.hk_us_v02_text_secondary_color_black),
                ThemeManager.getColor(context, R.color.hk_us_v02_text_primary_color_black),
                ThemeManager.getColor(context, R.color.hk_us_v02_segment_slider_color),
                ThemeManager.getColor(context, R.color.hk_us_v02_divider_and_hover_color))
    }

    /**
     * Rebuilds the clip path for the new size so the rounded corners follow the view's bounds.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateCornerPath(w.toFloat(), h.toFloat(), tsCorner, clipPath)
    }

    /**
     * The measure specs are ignored. The width is the horizontal padding plus every item's width,
     * and the height is the vertical padding plus the item height. For example, ensure mode with a
     * view padding of 2, no item padding, and three items 70 by 28 gives 4 + 210 = 214 by 4 + 28 =
     * 32.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureWidth = paddingLeft + paddingRight
        var measureHeight = paddingTop + paddingBottom
        val adapter = adapter
        if (adapter != null) {
            var left = paddingLeft
            var top = paddingTop
            var right: Int
            var bottom: Int
            val itemCount = adapter.getItemCount()
            var contentHeight = 0
            // Items are placed left to right with no gap, each one starting at the previous item's
            // right edge.
            if (itemCount > 0) {
                for (index in 0 until itemCount) {
                    val rect = getItemRectByIndex(index)
                    when (tsItemModel) {
                        MODEL_WRAPPER -> {
                            val itemStr = adapter.getItem(index)
                            // The selected item is measured with the select paint, so its width
                            // follows the select text size and stroke.
                            val paint: Paint = if (currentIndex == index) {
                                selectTextPaint
                            } else {
                                normalTextPaint
                            }
                            paint.getTextBounds(itemStr, 0, itemStr.length, bounds)
                            val contentWidth = bounds.width() + tsPaddingLeft + tsPaddingRight
                            val itemHeight = bounds.height() + tsPaddingTop + tsPaddingBottom
                            right = left + contentWidth
                            bottom = top + itemHeight
                            rect.set(left, top, right, bottom)

                            // The row height is that of the tallest item, while all items keep
                            // their own heights starting from the same top.
                            contentHeight = Math.max(contentHeight, itemHeight)
                            measureWidth += contentWidth
                            left = right
                        }
                        MODEL_ENSURE -> {
                            val contentWidth = tsItemWidth + tsPaddingLeft + tsPaddingRight
                            // Every item has the same fixed height, so the last assignment is the
                            // row height.
                            contentHeight = tsItemHeight + tsPaddingTop + tsPaddingBottom
                            right = left + contentWidth
                            bottom = top + contentHeight
                            rect.set(left, top, right, bottom)

                            measureWidth += contentWidth
                            left = right
                        }
                    }
                }
            }
            // With an adapter that has no items, the height stays equal to the vertical padding
            // alone.
            measureHeight += contentHeight
        }
        setMeasuredDimension(measureWidth, measureHeight)
    }

    /**
     * A null param is ignored. The slider duration is not copied, and the text sizes pass through
     * their setters, which also update the paints.
     */
    fun setParam(param: SegmentParam?) {
        if (param == null) {
            return
        }
        tsCorner = param.corner
        tsItemModel = param.itemModel
        tsItemHeight = param.itemHeight
        tsItemWidth = param.itemWidth
        tsDividerWidth = param.dividerWidth
        tsDividerHeight = param.dividerHeight
        tsDividerColor = param.dividerColor
        tsPaddingLeft = param.paddingLeft
        tsPaddingTop = param.paddingTop
        tsPaddingRight = param.paddingRight
        tsPaddingBottom = param.paddingBottom
        tsNormalTextSize = param.normalTextSize
        tsNormalTextColor = param.normalTextColor
        tsSelectTextSize = param.selectTextSize
        tsSelectTextColor = param.selectTextColor
        tsSliderCorner = param.sliderCorner
        tsSliderColor = param.sliderColor
        requestLayout()
        invalidate()
    }

    /**
     * Switches to fixed-size items and sets padding, corners, divider and text sizes from dp
     * resources; colors are left as they are.
     */
    fun setDefaultConfig() {
        val padding = HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_2)
        setPadding(padding, padding, padding, padding)
        tsCorner = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_6)
        tsItemModel = MODEL_ENSURE
        tsItemWidth = HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_70)
        tsItemHeight = HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_28)
        tsDividerWidth = HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_1)
        tsDividerHeight = HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_10)
        tsSliderCorner = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_4)
        tsNormalTextSize = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_13)
        tsSelectTextSize = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_13)
        requestLayout()
        invalidate()
    }

    /**
     * Clearing the cached rects stops stale indexes from an earlier adapter from being hit-tested
     * or drawn before the new measure pass.
     */
    fun setAdapter(adapter: Adapter?) {
        this.adapter = adapter
        itemRectMap.clear()
        requestLayout()
        invalidate()
    }

    /**
     * Returns the cached rect for the index, creating and storing an empty one on first use.
     * Callers then set or read that shared instance.
     */
    private fun getItemRectByIndex(@IntRange(from = 0) index: Int): Rect {
        var rect = itemRectMap[index]
        return rect ?: Rect().apply {
            rect = this
            itemRectMap.put(index, this)
        }
    }

    /**
     * Returns the live cached rect, or null before the item has been laid out; changing it moves
     * what is drawn and hit-tested.
     */
    fun getRectByIndex(index: Int): Rect? {
        return itemRectMap[index]
    }

    fun getDuration(): Long {
        return tsSliderDuration.toLong()
    }

    /**
     * getItem must return a non-null string for every position from 0 until getItemCount.
     */
    interface Adapter {

        fun getItem(@IntRange(from = 0) position: Int): String

        fun getItemCount(): Int
    }

    interface OnItemClickListener {

        /**
         * Called after currentIndex has already been set to the new index and the slide has
         * started.
         */
        fun onSegmentItemClick(from: Int, to: Int)
    }

}
