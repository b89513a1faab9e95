package com.evtanix.component.wt.homepage.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A list that measures all its rows, so it can sit inside a scrolling home page list without an
 * inner scroll.
 */
class HomePageResetHeightListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
