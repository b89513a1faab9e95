/*
 * Clips the scroll view's drawing to a path with rounded top corners of radius corner and square
 * bottom corners; the radius is read from a dimension on inflate and the path is rebuilt only on
 * size change.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class CompatNestedScrollView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    com.evtanix.android.component.listview.CompatNestedScrollView(context, attributeSet, defStyleAttr) {

    private val path by lazy {
        Path()
    }
    /**
     * Changing it after layout does not rebuild the path until the next size change.
     */
    var corner = 0f

    private fun calculateClipPath(width: Int, height: Int) {
        path.reset()
        path.moveTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.lineTo(0f, corner)
        // Runs from the bottom-right up the left edge, then quarter arcs starting at 180 and 270
        // degrees round the two top corners.
        path.arcTo(0f, 0f, corner * 2f, corner * 2f, 180f, 90f, false)
        path.lineTo(this.width - corner, 0f)
        path.arcTo(this.width - corner * 2f, 0f, this.width.toFloat(), corner * 2f, 270f, 90f, false)
        path.lineTo(width.toFloat(), height.toFloat())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        corner = HXUISystemDimensHelper.getDimensionFromRes(Utils.getApp(), R.dimen.hxui_dp_12)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateClipPath(w, h)
    }

    override fun draw(canvas: Canvas) {
        // A zero corner skips clipping.
        if (corner > 0 && canvas != null) {
            canvas.clipPath(path)
        }
        super.draw(canvas)
    }
}
