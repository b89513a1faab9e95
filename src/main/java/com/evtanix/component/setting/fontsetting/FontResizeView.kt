/*
 * Slider view for font grades. onDraw paints a horizontal track, one tick per entry in
 * HXUIFontSettingConstants.GRADE_LIST, and a circular thumb at thumbPosition. thumbPosition is a
 * float counted in stops, so the thumb can sit between ticks while it is dragged or animated.
 * Touch maps x to a fractional stop, and on release select rounds it, redraws and calls the
 * listener. setSliderGrade places the thumb silently, while setRecommendGrade animates from stop 0
 * and calls select after a delay equal to the animation's duration.
 */
package com.evtanix.component.setting.fontsetting

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evtanix.lib.hxui.font.HXUIFontSettingConstants

/**
 * Font-size slider: a track with one stop per font grade and a thumb that snaps to the nearest
 * stop. Grades are given 1-based (setSliderGrade, setRecommendGrade); the listener hears the
 * 0-based index of the stop the user (or the recommendation) picked.
 */
class FontResizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val stopCount = HXUIFontSettingConstants.GRADE_LIST.size
    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = 2 * density
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private val thumbRadius = 12 * density
    private val tickHeight = 8 * density

    /** Thumb position along the track, in stops (0 .. stopCount - 1). */
    private var thumbPosition = 0f
    private var listener: ((Int) -> Unit)? = null
    private var animator: ValueAnimator? = null

    fun setOnFontChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** Puts the thumb on the given 1-based grade stop without reporting it. */
    fun setSliderGrade(grade: Int) {
        animator?.cancel()
        thumbPosition = toIndex(grade).toFloat()
        invalidate()
    }

    /** Runs the thumb from the first stop to the given 1-based grade stop, then reports it. */
    fun setRecommendGrade(grade: Int) {
        val target = toIndex(grade)
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, target.toFloat()).apply {
            // The duration is 300 ms per stop travelled, with a minimum of 300 ms; grade 4 gives
            // target 3 and 900 ms, and grade 1 gives target 0 and 300 ms.
            duration = 300L * Math.max(target, 1)
            addUpdateListener {
                thumbPosition = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        // The report comes from a posted callback timed to match the animation's duration, not
        // from an animator end listener.
        postDelayed({ select(target) }, 300L * Math.max(target, 1))
    }

    /**
     * Clamps out-of-range grades; with five stops, grade 0 maps to index 0 and grade 9 maps to
     * index 4.
     */
    private fun toIndex(grade: Int): Int = (grade - 1).coerceIn(0, stopCount - 1)

    /**
     * The track is inset by the thumb radius on both ends, so the thumb circle at the first and
     * last stops stays within the padding.
     */
    private fun trackStart(): Float = paddingLeft + thumbRadius

    private fun trackEnd(): Float = width - paddingRight - thumbRadius

    /**
     * Interpolates linearly between the track ends; with one stop or none the result stays at
     * trackStart, which avoids dividing by zero. Example: with 5 stops and a track from 20 to 420,
     * position 2 gives 220.
     */
    private fun stopX(position: Float): Float =
        if (stopCount <= 1) trackStart() else trackStart() + (trackEnd() - trackStart()) * position / (stopCount - 1)

    private fun select(index: Int) {
        thumbPosition = index.toFloat()
        invalidate()
        listener?.invoke(index)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height fits the thumb diameter, the vertical padding and two dp of slack;
        // resolveSize lets an EXACTLY or AT_MOST spec override it.
        val height = (2 * thumbRadius + paddingTop + paddingBottom + 2 * density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec).let {
                // An UNSPECIFIED width falls back to the screen width so the track still has a
                // usable span.
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) resources.displayMetrics.widthPixels else it
            },
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, trackPaint)
        for (i in 0 until stopCount) {
            val x = stopX(i.toFloat())
            canvas.drawLine(x, centerY - tickHeight / 2, x, centerY + tickHeight / 2, trackPaint)
        }
        val thumbX = stopX(thumbPosition)
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint)
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbBorderPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With one stop or none there is nothing to choose, so the touch is left unhandled for the
        // parent.
        if (!isEnabled || stopCount <= 1) {
            return false
        }
        val span = trackEnd() - trackStart()
        // Converts x to a fractional stop clamped to the track. Example: with 5 stops and a track
        // from 20 to 420, x = 320 gives 300 / 400 × 4 = 3.0. A non-positive span, when the view is
        // narrower than two thumb radii, maps every touch to stop 0.
        val position = if (span <= 0) 0f else ((event.x - trackStart()) / span * (stopCount - 1)).coerceIn(0f, (stopCount - 1).toFloat())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a running recommendation animation so it does not fight the finger, and
                // keeps scrolling parents from taking over the drag.
                animator?.cancel()
                parent?.requestDisallowInterceptTouchEvent(true)
                thumbPosition = position
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                thumbPosition = position
                invalidate()
            }
            // Math.round snaps to the nearest stop; for example, 2.6 reports index 3 and 2.4
            // reports index 2.
            MotionEvent.ACTION_UP -> select(Math.round(position))
            // A cancel snaps from the last position the thumb reached rather than from the cancel
            // event's coordinate.
            MotionEvent.ACTION_CANCEL -> select(Math.round(thumbPosition))
        }
        // Returning true for ACTION_DOWN is what keeps the later move, up and cancel events coming
        // to this view.
        return true
    }
}
