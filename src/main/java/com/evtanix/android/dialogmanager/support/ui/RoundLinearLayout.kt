/*
 * Draws a LinearLayout with rounded corners and ignores touches that start outside the rounded
 * shape, keeping all corner geometry in a ViewRoundCornerHelper. The helper reads XML attributes
 * at construction, is resized in onSizeChanged and has its clip path refreshed on each invalidate.
 * When enabled, draw clips the whole view to that path, while dispatchDraw always masks the
 * children in an offscreen layer.
 */
package com.evtanix.android.dialogmanager.support.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import com.evtanix.android.dialogmanager.util.ViewRoundCornerHelper
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout

/**
 * RoundLinearLayout (圆角线性布局)
 * 此控件结合[ViewRoundCornerHelper]
 * 设置控件四个角的弧度
 *
 * @see [ViewRoundCornerHelper]
 */
open class RoundLinearLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HXUILinearLayout(context, attrs, defStyleAttr) {
    private var cornerHelper: ViewRoundCornerHelper = ViewRoundCornerHelper()

    init {
        if (context != null) {
            // A null context skips attribute reading and leaves the helper at its defaults.
            cornerHelper.init(context, attrs)
        }
    }

    /**
     * 所有子view依次进入当前view的画布
     * 等进入完毕之后经过特殊处理
     * 会变成圆角View
     */
    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.run {
            // Children draw into a separate layer limited to the helper's bounds, so the mask
            // drawn afterwards touches only their pixels before restore() composites the layer
            // back.
            saveLayer(cornerHelper.bounds, null, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas)
            cornerHelper.drawRoundCornerMask(canvas)
            restore()
        }
    }

    /**
     * 重写分发默认逻辑
     * 将按下事件限制在裁剪区域内
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (ev.action) {
                // Returning false for a down event outside clipRegion means neither this layout
                // nor its children take the gesture, so its later events are not delivered here.
                MotionEvent.ACTION_DOWN -> {
                    // 当点击事件发生在裁剪区域外,直接返回false
                    if (!cornerHelper.clipRegion
                            .contains(ev.x.toInt(), ev.y.toInt())
                    ) return false
                    else refreshDrawableState()
                }
                MotionEvent.ACTION_UP -> refreshDrawableState()
                MotionEvent.ACTION_CANCEL -> {
                    // Clears the pressed state directly so a cancelled gesture cannot leave the
                    // pressed drawable showing.
                    isPressed = false
                    refreshDrawableState()
                }
                else -> {}
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 重写绘制方法
     * 启用时用clipPath按圆角路径裁剪画布
     */
    override fun draw(canvas: Canvas?) {
        if (cornerHelper.enabled) {
            canvas?.apply {
                // 保存当前画布状态
                save()
                // 将画布裁剪到指定path区域内,相当于一个模板操作
                clipPath(cornerHelper.path)
                // 经过canvas处理后的绘制工作
                super.draw(canvas)
                // 裁剪操作执行完毕,当前状态出栈还原
                restore()
            }
        } else super.draw(canvas)
    }

    /**
     * 当控件大小改变时同步一次数据,方便重新绘制
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes this view and its new size so the corner paths match the current bounds before
        // the next draw.
        cornerHelper.updateSize(this, w, h)
    }

    /**
     * 设置所有圆角矩形半径
     */
    fun setRadiusAll(radius: Float) {
        cornerHelper.setRadius(radius)
    }

    /**
     * 设置左下角圆角矩形半径
     */
    fun setRadiusBottomLeft(radius: Float) {
        cornerHelper.setBottomLeftRadius(radius)
    }

    /**
     * 设置右下角圆角矩形半径
     */
    fun setRadiusBottomRight(radius: Float) {
        cornerHelper.setBottomRightRadius(radius)
    }

    /**
     * 设置左上角圆角矩形半径
     */
    fun setRadiusTopLeft(radius: Float) {
        cornerHelper.setTopLeftRadius(radius)
    }

    /**
     * 设置右上角圆角矩形半径
     */
    fun setRadiusTopRight(radius: Float) {
        cornerHelper.setTopRightRadius(radius)
    }

    override fun invalidate() {
        // 父类构造期间可能已调用invalidate,此时cornerHelper尚未初始化
        cornerHelper?.updateClipPath(this)
        super.invalidate()
    }
}
