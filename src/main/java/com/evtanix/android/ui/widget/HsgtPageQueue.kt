/*
 * A page-level linear container that, once its children are inflated, shows or hides the child
 * with id header_gap according to the hideHeaderGap flag from HqCorePropertyUtils.
 */
package com.evtanix.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.framework.ui.view.PageQueueLinearLayout
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.plat.android.R

/**
 * Des: 沪深港通页面级容器，按配置隐藏顶部留白。
 */
class HsgtPageQueue : PageQueueLinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val headerGap = findViewById<View?>(R.id.header_gap)
        // Layouts without a header_gap child are left as they are; GONE also frees the gap's space
        // in the layout, not just its drawing.
        if (headerGap != null) {
            headerGap.visibility = if (HqCorePropertyUtils.getProperty().hideHeaderGap) GONE else VISIBLE
        }
    }
}
