/*
 * Draws a five-row wrapping wheel of strings on its own canvas and lets the user drag or fling it.
 * It keeps five indices into values plus a sub-row offset. scrollBy adds to the offset, and each
 * time it passes one gap it shifts every index by one and notifies the listener of the new centre
 * value. A touch release starts either a decaying fling that ends in a settle or a short settle
 * directly, so the wheel comes to rest on a row. Row sizes and colours are interpolated from the
 * offset on every draw, and setValues must run before the first draw or touch.
 */
package com.evtanix.component.wt.ipo.timeset.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.R
import kotlin.math.abs

/**
 * 自绘实现的循环滚动选择器
 *
 */
class PickView : FrameLayout {

    /**
     * lateinit, so setValues has to fill it before onDraw, onTouchEvent or getCurrentValue read
     * it.
     */
    private lateinit var values: Array<String>
    /**
     * Fractional scroll within one row; scrollBy keeps it strictly between -gap and +gap, and 0
     * means the wheel rests exactly on a row.
     */
    private var offsetY = 0f
    private var lastTouchY = 0f
    /**
     * Obtained on the first touch event of a gesture and recycled on up or cancel.
     */
    private var velocityTracker : VelocityTracker? = null
    private var flingAnimator : ValueAnimator? = null
    /**
     * Used only for measuring in getTotalTextHeight, so computing spacing never overwrites the
     * style already applied to textPaintAdd for the row being drawn.
     */
    private val textPaint = Paint()
    private val textPaintAdd = Paint()
    private var valueChangeListener: PickValueChangeListener? = null

    // 自定义：字体大小和颜色
    private var maxTextSize: Float = resources.getDimension(R.dimen.hxui_dp_24)
    private var midTextSize: Float = resources.getDimension(R.dimen.hxui_dp_18)
    private var minTextSize: Float = resources.getDimension(R.dimen.hxui_dp_14)
    private var normalColor: Int = ThemeManager.getColor(context, R.color.hxui_color_4)
    private var midColor: Int = ThemeManager.getColor(context, R.color.hxui_color_18)
    private var selectedColor: Int = ThemeManager.getColor(context, R.color.hxui_color_20)


    // 维护可见项的索引
    private val visibleIndices = IntArray(VISIBLE_COUNT).apply {
        for (i in indices) this[i] = i // 初始索引 0-4
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * 初始化
     * @param values 传入数据源
     * @param currentIndex 初始选中的index，
     * 选中项左右各占2个+中间一个=5个可见项
     */
    fun setValues(values: Array<String>, currentIndex: Int = 0) {
        // Fills the slots with currentIndex-2 through currentIndex+2 after wrapping, e.g. 24
        // values and index 0 give 22, 23, 0, 1, 2; wrapIndex corrects by only one array length.
        this.values = values
        for (i in visibleIndices.indices) {
            val wrappedValue = currentIndex + (i - CENTER_INDEX)
            visibleIndices[i] = wrapIndex(wrappedValue)
        }
    }

    /**
     * 获取中间选中的值
     */
    fun getCurrentValue() : String{
        return values[visibleIndices[CENTER_INDEX]]
    }

    /**
     * 下一个item
     */
    fun moveToNext(useAnim: Boolean = false)  {
        // A negative dy makes scrollBy rotate forward, so the centre becomes the next value;
        // without animation this happens at once and fires the listener synchronously.
        if (useAnim) {
            fling(-getTextGapHeight())
        } else {
            scrollBy(-getTextGapHeight())
        }
    }

    /**
     * 上一个item
     */
    fun moveToPrevious(useAnim:Boolean = false) {
        if (useAnim) {
            fling(getTextGapHeight())
        } else {
            scrollBy(getTextGapHeight())
        }
    }

    /**
     * One row of travel in the scroll logic equals minTextSize in pixels, independent of the drawn
     * row pitch.
     */
    private fun getTextGapHeight() = minTextSize

    override fun onDraw(canvas: Canvas) {
        // Starting at paddingTop + offsetY shifts the whole column with the drag; each row then
        // advances by its own text height plus the shared spacing.
        var currentY = paddingTop + offsetY
        // 逐条绘制
        val length = visibleIndices.size
        for(i in 0 until length) {
            // Bold only for the centre row and only while offsetY is exactly 0.
            textPaintAdd.isFakeBoldText = offsetY == 0f && i == CENTER_INDEX // 是否中间
            applyItemStyle(textPaintAdd, i) // 动态更新：全局字体大小和颜色
            val textStr = "${values[visibleIndices[i]]}"
            val textWidth = textPaintAdd.measureText(textStr)
            val startX = (width - textWidth) / 2

            val baselineY = getBaselineY(currentY)
            canvas.drawText(textStr, startX, baselineY, textPaintAdd)

            // 更新Y坐标（包含间距）
            currentY += getTextHeight(textPaintAdd) + getSpaceHeight()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val bgColor = ThemeManager.getColor(context, R.color.global_bg)
        setBackgroundColor(bgColor)
    }

    /**
     * Loops rather than single checks, so a dy of 2.5 gaps rotates twice and leaves half a gap. A
     * positive offset means the content moved down, so the indices decrement and earlier values
     * come into view.
     */
    private fun scrollBy(dy: Float) {
        offsetY += dy
        while (offsetY >= getTextGapHeight()) {
            offsetY -= getTextGapHeight()
            rotateItems(true)
        }
        while (offsetY <= -getTextGapHeight()) {
            offsetY += getTextGapHeight()
            rotateItems(false)
        }
        invalidate()
    }

    /**
     * Returns true for every event, so the view keeps receiving the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 停止动画并记录起始位置
                flingAnimator?.cancel()
                // Cancelling a running settle animator also triggers its end listener, which snaps
                // offsetY to the nearest row before the new drag starts.
                settleAnimator?.cancel()
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving down gives a positive delta and scrolls toward earlier values.
                val delta = event.y - lastTouchY
                scrollBy(delta)
                lastTouchY = event.y
            }
            MotionEvent.ACTION_UP -> {
                velocityTracker?.apply {
                    // 计算滑动速度
                    computeCurrentVelocity(150, MAX_VELOCITY)
                    val velocity = yVelocity
                    // Velocity is in pixels per 150 ms, capped at ±300 and then halved, so it lies
                    // within ±150, and a fling needs a raw speed above 100. For example, a raw 240
                    // becomes 120, which fling uses as the total pixel distance.
                    val adjustedVelocity = (velocity * 0.5).toFloat()

                    // 根据速度决策：继续滑动 or 回弹居中
                    if (Math.abs(adjustedVelocity) > FLING_MIN_VELOCITY) {
                        // 继续惯性滑动
                        fling(adjustedVelocity)
                    } else {
                        // 速度过慢，直接自动对齐
                        settle()
                    }
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture gets no fling; the wheel only snaps to the nearest row.
                settle()
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        return true
    }

    /**
     * Adds or subtracts values.size once, e.g. -2 with 24 values gives 22.
     */
    private fun wrapIndex(index: Int): Int {
        var newIndex = index
        if (newIndex < 0) {
            newIndex += values.size
        } else if (newIndex >= values.size) {
            newIndex -= values.size
        }
        return newIndex
    }

    /**
     * 上下轮转展示的数据
     */
    private fun rotateItems(isDecrement: Boolean) {
        // Runs once per row passed, so the listener sees every intermediate value, one call per
        // step. Every slot shifts by the same step, so the five slots stay consecutive, and the
        // wrap goes from 0 to size-1 or from size-1 to 0.
        val length = visibleIndices.size
        for (i in 0 until length) {
            val newIndex = if (isDecrement) visibleIndices[i] - 1 else visibleIndices[i] + 1
            // 循环边界
            visibleIndices[i] = if (isDecrement) {
                if (newIndex < 0) values.size - 1 else newIndex
            } else {
                if (newIndex >= values.size) 0 else newIndex
            }
        }
        // 通知数据变更
        valueChangeListener?.onValueChanged(visibleIndices[CENTER_INDEX], values[visibleIndices[CENTER_INDEX]])
    }

    /**
     * 获取baselineY，
     * @param top 文字区域的top
     */
    private fun getBaselineY(top: Float): Float {
        // 计算文本基线的垂直偏移
        val fontMetrics = textPaintAdd.fontMetrics
        // 基线位置：top + leading - ascent
        return top + fontMetrics.leading - fontMetrics.ascent
    }


    /**
     * Animates from 0 to initialVelocity over 800 ms with deceleration and feeds each frame's
     * difference to scrollBy, so initialVelocity is the total pixel distance travelled.
     */
    private fun fling(initialVelocity: Float) {
        val frictionAnimator = ValueAnimator.ofFloat(0f, initialVelocity).apply {
            duration = 800
            interpolator = DecelerateInterpolator()
            var lastValue = 0f
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                val dy = animatedValue - lastValue
                scrollBy(dy) // 复用之前的滚动逻辑
                lastValue = animatedValue
            }
            // Android calls onAnimationEnd after onAnimationCancel as well; this flag keeps a
            // fling cancelled by a new touch from starting a settle.
            var canceled = false
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) {

                }
                override fun onAnimationEnd(p0: Animator) {
                    if (!canceled) settle()
                }
                override fun onAnimationCancel(p0: Animator) {
                    canceled = true
                }
                override fun onAnimationRepeat(p0: Animator) {

                }
            })
        }
        frictionAnimator.start()
        flingAnimator = frictionAnimator
    }

    private var settleAnimator:ValueAnimator? = null

    /**
     * Distance to the nearest row: under half a gap it returns to 0, otherwise it goes on to ±gap
     * so that scrollBy rotates. With a 14 px gap, offset 5 gives -5, offset 9 gives 5 (reaching
     * 14) and offset -9 gives -5 (reaching -14).
     */
    private fun getEndVelocityY():Float {
        val endVelocityY = if (abs(offsetY) < getTextGapHeight() / 2) {
            -offsetY
        } else {
            if (offsetY > 0) {
                -(offsetY - getTextGapHeight())
            } else {
                -(offsetY + getTextGapHeight())
            }
        }
        return endVelocityY
    }

    /**
     * Animates the snap over 200 ms, using the same incremental scrollBy pattern as fling.
     */
    private fun settle() {
        val endVelocityY = getEndVelocityY()
        val settleAnimator = ValueAnimator.ofFloat(0f, endVelocityY).apply {
            duration = 200
            var lastValue = 0f
            addUpdateListener {
                val animatedValue = animatedValue as Float
                val dy = animatedValue - lastValue
                scrollBy(dy)
                lastValue = animatedValue
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Recomputes the remaining distance and applies it at once, so float drift
                    // left by the frames is removed and offsetY ends at 0. This also runs when
                    // ACTION_DOWN cancels the animator.
                    scrollBy(getEndVelocityY())
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        settleAnimator.start()
        this.settleAnimator = settleAnimator
    }

    /**
     * Full glyph height, from ascent (negative) to descent.
     */
    private fun getTextHeight(textPaint: Paint):Float {
        return textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent
    }

    /**
     * 获取间距高度
     */
    private fun getSpaceHeight(): Float {
        // The height left after text and padding is split into five equal parts, e.g. height 300,
        // text 100 and no padding give 40 px per row; row sizes depend on offsetY, so this is
        // recomputed for each row drawn.
        val spaceHeight = (height - getTotalTextHeight() - paddingTop - paddingBottom) / visibleIndices.size
        return spaceHeight
    }

    /**
     * 获取总占用的文字高度
     */
    private fun getTotalTextHeight(): Float {
        // Applies each slot's current style to the measuring paint, so the total follows the sizes
        // being drawn.
        var textHeight = 0f
        for (i in 0 until visibleIndices.size) {
            applyItemStyle(textPaint, i) // 更新全局大小和颜色
            textHeight += getTextHeight(textPaint)
        }
        return textHeight
    }

    /**
     * 文字的样式随着滑动偏移量，动态变化（全局大小+颜色）
     * 默认是中间位置index 变大，两边position 以此缩小
     */
    private fun applyItemStyle(textPaint: Paint, index: Int) {
        // Kotlin groups && before ||, so each branch reads as index-and-sign pairs. At rest, slots
        // 0 and 4 take the first branch (min size, selectedColor), slots 1 and 3 get mid size and
        // midColor, and slot 2 falls to else (max size, normalColor). With a negative offset, slot
        // 0 stays min, slot 1 shrinks toward min, slot 3 grows toward max, slot 4 grows toward mid
        // and slot 2 shrinks toward mid; a positive offset mirrors this.
        when {
            // 极值边界(向上滑最顶部/向下划最底部)
            ((index == 0) && (offsetY) <= 0 || (index == 4) && (offsetY) >= 0) -> {
                textPaint.textSize = minTextSize
                textPaint.color = selectedColor
            }
            // 第二层边界(尺寸从中等变为小)
            ((index == 1) && offsetY <= 0 || (index == 3) && (offsetY) >= 0) -> {
                textPaint.textSize = interpolateSize(minTextSize,midTextSize, false)
                textPaint.color = blendByOffset(midColor,selectedColor)
            }
            // 第二层(尺寸从中等变为大)
            ((index == 1) && offsetY >= 0 || (index == 3) && (offsetY) <= 0) -> {
                textPaint.textSize = interpolateSize(midTextSize,maxTextSize, true)
                textPaint.color = blendByOffset(midColor,normalColor)
            }
            // 最外层(尺寸从小变为中等)
            ((index == 0) && offsetY >= 0 || (index == 4) && (offsetY) <= 0) -> {
                textPaint.textSize = interpolateSize(minTextSize,midTextSize, true)
                textPaint.color = blendByOffset(selectedColor,midColor)
            }
            else -> {
                // 中间项(尺寸从大变为中等)
                textPaint.textSize = interpolateSize(midTextSize,maxTextSize, false)
                textPaint.color = blendByOffset(normalColor, midColor)
            }
        }
    }

    /**
     * 动态滑动中的尺寸插值计算
     */
    private fun interpolateSize(smallSize: Float, largeSize: Float, isAdd: Boolean,): Float {
        // 计算偏移量占总滑动量的比例
        val fraction = (largeSize - smallSize) * (abs(offsetY)) / getTextGapHeight()
        // Linear in |offsetY| / gap, e.g. small 10, large 20 and an offset of half a gap give 15
        // in either direction.
        return if (isAdd) {
            smallSize + fraction // 逐渐变大
        } else {
            largeSize - fraction // 逐渐变小
        }
    }

    /**
     * 根据滑动距离比例过渡颜色值
     */
    private fun blendByOffset(startColor: Int, endColor: Int): Int {
        // Uses the same progress measure as interpolateSize, so size and colour change together.
        val fraction = abs(offsetY) / getTextGapHeight() // 0.0 ~ 1.0
        return blendColor(fraction, startColor, endColor)
    }

    /**
     * 按照比例从startColor 过渡到endColor
     * @param fraction 进度0-1
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     */
    private fun blendColor(fraction: Float, startColor: Int, endColor: Int): Int {
        // Each channel is interpolated on its own and truncated by toInt, e.g. 0 to 255 at 0.5
        // gives 127.
        val startRed = Color.red(startColor)
        val startBlue = Color.blue(startColor)
        val startGreen = Color.green(startColor)
        val startAlpha = Color.alpha(startColor)

        val endRed = Color.red(endColor)
        val endBlue = Color.blue(endColor)
        val endGreen = Color.green(endColor)
        val endAlpha = Color.alpha(endColor)

        // 对每个颜色分量进行线性插值
        val newRed = (startRed + (endRed - startRed) * fraction).toInt()
        val newBlue = (startBlue + (endBlue - startBlue) * fraction).toInt()
        val newGreen = (startGreen + (endGreen - startGreen) * fraction).toInt()
        val newAlpha = (startAlpha + (endAlpha - startAlpha) * fraction).toInt()

        return Color.argb(newAlpha, newRed, newGreen, newBlue)
    }

    /**
     * Replaces any previous listener; only rotations after this call are reported.
     */
    fun setPickValueChangeListener(listener: PickValueChangeListener) {
        valueChangeListener = listener
    }

    companion object {
        // 展示的item数量
        private const val VISIBLE_COUNT = 5
        // 中间显示的position
        private const val CENTER_INDEX = 2
        /**
         * Compared with the halved velocity from onTouchEvent, in pixels per 150 ms.
         */
        private const val FLING_MIN_VELOCITY = 50f // 惯性滑动的最小速度阈值
        /**
         * Cap passed to computeCurrentVelocity before the halving.
         */
        private const val MAX_VELOCITY = 300f // 惯性滑动的最大速度阈值
    }
}
