/*
 * LinearLayout that rounds its corners using the path, region and bounds kept in a
 * ViewRoundCornerHelper. Size changes and every invalidate rebuild the path, so the radius setters
 * only need to invalidate. Children are masked to the path after drawing and the view itself is
 * clipped to it. Touches that start outside the rounded region are refused.
 */
package com.evtanix.component.container.impl.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout

open class RoundLinearLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HXUILinearLayout(context, attrs, defStyleAttr) {

    val roundCornerHelper: ViewRoundCornerHelper = ViewRoundCornerHelper()

    init {
        // With a null context the paint is never set up, and drawCornerMask needs it.
        context?.let { context ->
            roundCornerHelper.initPaint(context, attrs)
        }
    }

    fun setRadiusTopLeft(radius: Float) {
        roundCornerHelper.setRadiusTopLeft(radius)
        invalidate()
    }

    fun setRadiusTopRight(radius: Float) {
        roundCornerHelper.setRadiusTopRight(radius)
        invalidate()
    }

    fun setRadiusBottomRight(radius: Float) {
        roundCornerHelper.setRadiusBottomRight(radius)
        invalidate()
    }

    fun setRadiusBottomLeft(radius: Float) {
        roundCornerHelper.setRadiusBottomLeft(radius)
        invalidate()
    }

    fun setRadiusAll(radius: Float) {
        roundCornerHelper.setRadiusAll(radius)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Children draw into an offscreen layer the size of the view, so the corner mask erases
        // only their pixels before restore composites the layer back.
        canvas?.let { canvas ->
            canvas.saveLayer(
                roundCornerHelper.bounds,
                null,
                Canvas.ALL_SAVE_FLAG
            )
            super.dispatchDraw(canvas)
            roundCornerHelper.drawCornerMask(canvas)
            canvas.restore()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let { ev ->
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A down outside the rounded path returns false, so this view does not take
                    // the gesture, including taps in the cut corners.
                    if (!roundCornerHelper.region.contains(
                            ev.x.toInt(),
                            ev.y.toInt()
                        )
                    ) {
                        return false
                    }
                    refreshDrawableState()
                }
                MotionEvent.ACTION_UP -> {
                    refreshDrawableState()
                }
                MotionEvent.ACTION_CANCEL -> {
                    isPressed = false
                    refreshDrawableState()
                }
                else -> {
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun draw(canvas: Canvas?) {
        // When enabled, the view's own drawing, background included, is clipped to the rounded
        // path; otherwise only the mask in dispatchDraw applies.
        if (roundCornerHelper.isClipEnabled) {
            canvas?.let { canvas ->
                canvas.save()
                canvas.clipPath(roundCornerHelper.path)
                super.draw(canvas)
                canvas.restore()
            }
        } else {
            super.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds must follow the new size before the path is rebuilt, because updatePath reads its
        // width and height from them.
        roundCornerHelper.updateBounds(this, w, h)
    }

    override fun invalidate() {
        // The superclass constructor may call invalidate() before the helper is initialized
        roundCornerHelper?.updatePath(this)
        super.invalidate()
    }
}
