/*
 * Draws a fenshi chart on the left and a quote block on the right, handing the painting to
 * SelfStockPreviewFenshi and SelfStockPreviewHq. updateData passes a PreViewFenshiBean into both
 * helpers and invalidates. Every draw recomputes the column width.
 */
package com.evtanix.hquiwidget.previewfenshi

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.evtanix.plat.android.R

class PreViewFenshiView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : View(context, attributeSet, defStyle) {

    private val previewHq = SelfStockPreviewHq(context)
    private val previewFenshi = SelfStockPreviewFenshi(context)

    var baseWidth = context.resources.getDimension(R.dimen.hxui_dp_81).toInt()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        //现在先直接设置3等分
        baseWidth = (measuredWidth - paddingRight -paddingLeft -context.resources.getDimension(R.dimen.hxui_dp_10).toInt())/3
        val leftFenshi = baseWidth*2

        drawFenshi(canvas,leftFenshi,0)
        drawHq(canvas,baseWidth,baseWidth*2 + context.resources.getDimension(R.dimen.hxui_dp_10).toInt())
    }


    fun updateData(data:PreViewFenshiBean){

        previewHq.setData(data.price,data.priceColor,data.rising,data.risingColor,data.rTextColor)
        previewFenshi.setData(data.fenshiData,data.feshiColor)

        invalidate()
    }

    fun drawHq(canvas: Canvas,xWidth:Int,leftX:Int){
        val left = leftX + paddingRight
        val right = xWidth - paddingRight
        previewHq.draw(canvas,left,right,height)
    }



    fun drawFenshi(canvas: Canvas,xWidth:Int,leftX:Int){
        val left = leftX + paddingRight.toFloat()
        // Both edges are inset by paddingRight, and the chart spans the full view height.
        val right = xWidth - paddingRight.toFloat()
        previewFenshi.draw(canvas,left,0f,right,height.toFloat())

    }
}
