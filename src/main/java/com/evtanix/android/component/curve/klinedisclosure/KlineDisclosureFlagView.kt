/*
 * Holds one disclosure record and draws its flag bitmap onto a chart canvas. It records the
 * top-left point of the last draw in posX and posY. The width and height come from dp resources,
 * not from the bitmap, so callers can lay out the flag before it is drawn.
 */
package com.evtanix.android.component.curve.klinedisclosure

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class KlineDisclosureFlagView {

    var dataModel: KlineDisclosureItemDataModel? = null
    /**
     * Both positions stay -1 until drawFlag is first called.
     */
    var posX: Float = -1f
    var posY: Float = -1f

    fun getFlagWidth(): Float {
        return HXUISystemDimensHelper.getDimensionFromRes(
            Utils.getApp(),
            R.dimen.hxui_dp_16
        )
    }

    fun getFlagHeight(): Float {
        return HXUISystemDimensHelper.getDimensionFromRes(
            Utils.getApp(),
            R.dimen.hxui_dp_23
        )
    }

    fun drawFlag(canvas: Canvas, paint: Paint, x: Float, y: Float) {
        this.posX = x
        this.posY = y
        // The bitmap is decoded from resources on every call. If decoding returns null, nothing is
        // drawn, but the position is still recorded.
        BitmapFactory.decodeResource(
            Utils.getApp().applicationContext.resources,
            R.drawable.kline_disclosure_flag
        )
            ?.let { bitmap ->
                canvas.save()
                // save, translate and restore leave the canvas transform unchanged for later
                // drawing.
                canvas.translate(x, y)
                canvas.drawBitmap(bitmap, 0f, 0f, paint)
                canvas.restore()
            }

    }

}
