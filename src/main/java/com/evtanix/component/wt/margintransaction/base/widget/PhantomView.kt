/*
 * A view that measures to 0×0 and skips all drawing, so it can sit in a layout hierarchy without
 * taking space or rendering anything.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View

/**
 * 一个虚视图，不会绘制到屏幕上，也不占用布局空间。
 */
class PhantomView(context: Context) : View(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 修改测量结果防止占用布局空间。
        setMeasuredDimension(0, 0)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // 空实现，防止绘制到屏幕。
    }

    override fun draw(canvas: Canvas) {
        // 空实现，防止绘制到屏幕。
    }
}
