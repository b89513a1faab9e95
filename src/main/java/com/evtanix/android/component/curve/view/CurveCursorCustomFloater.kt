/*
 * Base for a floater drawn next to a curve cursor: it becomes visible when the cursor shows and
 * GONE when it hides, and each subclass supplies drawFloater to paint itself at the cursor
 * position.
 */
package com.evtanix.android.component.curve.view

import android.content.Context
import android.graphics.Canvas
import android.view.View

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener

abstract class CurveCursorCustomFloater(val context: Context) : CurveView(), OnCursorVisibleListener {
    var curveUnit: CurveUnit? = null

    override fun onDraw(topOfCanvas: Int, leftOfCanvas: Int, canvas: Canvas) {
        super.onDraw(topOfCanvas, leftOfCanvas, canvas)
    }

    override fun onCursorVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun reset() {}

    abstract fun drawFloater(canvas: Canvas, cursorX: Float, cursorY: Float)
}
