package com.evtanix.android.component.listview

import android.view.View

/**
 * Item是否支持滚动.
 */
interface SlidingItem {
    /**
     * 某些场景不允许Item滚动.
     */
    fun allowToSlid(): Boolean

    /**
     * 返回固定View的宽度.
     */
    val fixedViewWidth: Int

    /**
     * 返回可以滑动的区域.
     */
    val slidingView: View?

    /**
     * 滚动中View样式.
     */
    fun onSliding(scrollX: Int)

    /**
     * idle状态时View样式.
     */
    fun onPreIdle(scrollX: Int): Int
}
