/*
 * Draws a quarter-circle close target anchored at the view's bottom-right corner, with a close
 * icon centred above a close label, and reacts to a drag reported through the CircleView listener
 * callbacks. onStartDraged slides the view in and shows it. Each onDrag tests the point against a
 * circle of baseRadius, grows the drawn radius on entry and resets it on exit.
 * onSelectChange(false) then either reports a close through OnCloseListener if the sector was
 * enlarged, or slides the view out and hides it. zoom writes currentRadius and isZoomStatus, and
 * onDraw and both animations read them.
 */
package com.evtanix.android.component.yidong.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R
import com.evtanix.util.VibratorUtils

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 扇形View
 */
class SectorView(context: Context?, attrs: AttributeSet?) : View(context, attrs), CircleView.OnDragListener, CircleView.OnSelectChangeListener {

    /**
     * Canvas.drawArc counts degrees clockwise from the positive x axis, so starting at 180 and
     * sweeping 90 fills the upper-left quadrant of the circle.
     */
    private val arcStartAngle = 180f //起始角度
    private val arcSweepAngle = 90f//扫描角度

    private val flagBmpLazy = lazy {
        BitmapFactory.decodeResource(resources, R.drawable.bid_close_float)
    }

    private val mFlagBmp: Bitmap
        get() = flagBmpLazy.value


    private val paint = Paint()

    private var textSize = resources.getDimensionPixelSize(R.dimen.hxui_dp_12)
    private var baseRadius = resources.getDimensionPixelSize(R.dimen.hxui_dp_107)
    private var textPaddingX = resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
    private var textPaddingY = resources.getDimensionPixelSize(R.dimen.hxui_dp_20)
    private var flagMargin = resources.getDimensionPixelSize(R.dimen.hxui_dp_8)
    /**
     * Only the drawn sector and the slide distance follow currentRadius. The hit zone, icon and
     * label stay at baseRadius, so zooming enlarges the background without moving the text.
     */
    private var currentRadius = baseRadius
    private var isZoomStatus = false
    private val zoomIncrement = resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
    private var closeListener: OnCloseListener? = null

    /**
     * 拖动进入扇形区域时放大，离开扇形区域时还原
     */
    override fun onDrag(currX: Float, currY: Float) {
        if (isInSectorZone(currX.toInt(), currY.toInt())) {
            Logger.c("AM_DP_BID", "SectorView_onDrag(): in sector zone, and x = $currX, y = $currY")
            // This guard limits growth to one step per entry: further moves inside keep
            // currentRadius at baseRadius plus zoomIncrement instead of adding again.
            if(!isZoomStatus) {
                zoom(zoomIncrement)
                Logger.c("AM_DP_BID", "SectorView_onDrag(): do zoom out")
            }
        } else if(isZoomStatus){
            Logger.c("AM_DP_BID", "SectorView_onDrag(): not in sector zone, and x = $currX, y = $currY")
            zoom(0)
            Logger.c("AM_DP_BID", "SectorView_onDrag(): do zoom in")
        }
    }

    /**
     * 绘制扇形背景，再在文字上方绘制关闭图标，最后绘制关闭文字
     */
    override fun onDraw(canvas: Canvas?) {
        if(visibility == View.VISIBLE && canvas != null) {
            drawSectorBackground(canvas, currentRadius)
            val text = resources.getString(R.string.dp_bid_close_float)
            paint.textSize = textSize.toFloat()
            val measureText = paint.measureText(text)
            // Centres the icon over the label, whose right end is at baseRadius - textPaddingX.
            // With textPaddingX 16, a 48 px label and a 24 px icon, the label spans baseRadius-64
            // to baseRadius-16 and the icon spans baseRadius-52 to baseRadius-28, both centred at
            // baseRadius-40.
            val x = baseRadius - textPaddingX - (measureText + mFlagBmp.width) / 2
            // The label baseline is at baseRadius - textPaddingY, and subtracting textSize gives
            // roughly the text top. Subtracting flagMargin and the icon height then leaves the
            // icon's bottom edge flagMargin above that.
            val y = baseRadius - textPaddingY - textSize - flagMargin - mFlagBmp.height
            canvas.drawBitmap(mFlagBmp, x, y.toFloat(), null)
            drawCloseText(canvas, text)
        }
    }

    /**
     * 取消选中时：处于放大状态则回调关闭并还原，否则平移动画后隐藏
     */
    override fun onSelectChange(selected: Boolean) {
        Logger.c("AM_DP_BID", "SectorView_onSelectChange(): selected = $selected, isZoomStatus = $isZoomStatus")
        if (!selected){
            // isZoomStatus is true only when the last onDrag point was inside the zone, so the
            // close is reported before the radius is reset.
            if(isZoomStatus) {
                closeListener?.onClose()
                zoom(0)
            } else {
                // Slides the sector by currentRadius towards the bottom-right over 300 ms. A
                // TranslateAnimation only moves the drawing, so the view is hidden in
                // onAnimationEnd.
                val translateAnimation = TranslateAnimation(0f, currentRadius.toFloat(), 0f, currentRadius.toFloat())
                translateAnimation.duration = 300
                translateAnimation.repeatCount = 0
                translateAnimation.setAnimationListener(object : Animation.AnimationListener{
                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        visibility = View.INVISIBLE
                    }

                    override fun onAnimationStart(p0: Animation?) {
                    }

                })
                startAnimation(translateAnimation)
            }

        }
    }

    override fun onStartDraged() {
        Logger.c("AM_DP_BID", "SectorView_onStartDraged()")
        val translateAnimation = TranslateAnimation(currentRadius.toFloat(), 0f, currentRadius.toFloat(), 0f)
        translateAnimation.duration = 300
        translateAnimation.repeatCount = 0
        startAnimation(translateAnimation)
        // The slide runs from an offset of currentRadius back to 0. Visibility is set at once so
        // the view draws during the slide; isInSectorZone returns false while the view is hidden.
        visibility = View.VISIBLE
    }

    /**
     * A positive increment grows currentRadius and vibrates, while zero or a negative value
     * restores baseRadius. Either way, invalidate redraws with the new radius.
     */
    private fun zoom(increment: Int) {
        if (increment > 0) {
            currentRadius += increment
            VibratorUtils.vibrate(30)
            isZoomStatus = true
        } else {
            currentRadius = baseRadius
            isZoomStatus = false
        }
        invalidate()
    }

    /**
     * 判断坐标是否落在扇形区域内
     */
    private fun isInSectorZone(x: Int, y: Int): Boolean {
        if (visibility != View.VISIBLE) {
            return false
        }
        // x and y are compared with left and top, so they are taken in the parent's coordinates.
        // The centre lies baseRadius right of and below the view's top-left corner.
        val centerX = left + baseRadius
        val centerY = top + baseRadius
        // Only points up and left of the centre are checked, matching the drawn quadrant. With
        // baseRadius 100, a point 60 left and 80 above has distance 100 and counts as inside.
        if (x <= centerX && y <= centerY){
            val tempX = abs(centerX - x)
            val tempY = abs(centerY - y)
            val distance = sqrt(tempX.toDouble().pow(2.0) + tempY.toDouble().pow(2.0))
            val distanceCond = distance <= baseRadius
            return distanceCond
        } else {
            return false
        }
    }

    private fun drawCloseText(canvas: Canvas?, text: String){
        if (canvas != null) {
            paint.style = Paint.Style.STROKE
            paint.color = ThemeManager.getColor(context, R.color.color_ffffff_b3ffffff)
            paint.textSize = textSize.toFloat()
            paint.isAntiAlias = true
            val measureText = paint.measureText(text)
            val x = baseRadius - textPaddingX - measureText
            val y = baseRadius - textPaddingY
            canvas.drawText(text, x, y.toFloat(), paint)
        }
    }

    private fun drawSectorBackground(canvas: Canvas?, radius: Int){
        if (canvas != null) {
            paint.apply {
                // A 2*radius square centred on the canvas's bottom-right corner, so only its
                // upper-left quarter falls inside the view, and a larger radius reaches further up
                // and left.
                val rectF = RectF(
                        (canvas.width - radius).toFloat(),
                        (canvas.height - radius).toFloat(),
                        (radius * 2 + (canvas.width - radius)).toFloat(),
                        (radius * 2 + (canvas.height - radius)).toFloat()
                )
                style = Paint.Style.FILL
                color = ThemeManager.getColor(context, R.color.sector_bg)
                isAntiAlias = true
                canvas.drawArc(
                        rectF, //弧线所使用的矩形区域大小
                        arcStartAngle, //开始角度
                        arcSweepAngle, //扫过角度
                        true, //是否使用中心
                        this
                )//绘制扇形
            }
        }
    }

    fun setOnCloseListener(listener: OnCloseListener?) {
        this.closeListener = listener
    }

    interface OnCloseListener{
        fun onClose()
    }
}
