/*
 * Measures to zero by zero and draws nothing, so it takes no space and shows no pixels while still
 * sitting in the view hierarchy.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View

class PhantomView(context: Context?):View(context) {

    /**
     * Both specs are ignored, so even match_parent or exact sizes give 0 x 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0);
    }

    // 不绘制任何内容
    override fun dispatchDraw(canvas: Canvas) {

    }

    // 不绘制任何内容
    override fun draw(canvas: Canvas) {

    }
}
