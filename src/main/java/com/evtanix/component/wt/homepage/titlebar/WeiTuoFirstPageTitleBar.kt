/*
 * Trade home page title bar that marks the current tab with a bottom decoration line instead of
 * changing text size and weight. It keeps the parent's constructors, click routing and selection
 * logic, and overrides only updateTabStyles, which setLabel calls.
 */
package com.evtanix.component.wt.homepage.titlebar

import android.content.Context
import android.util.AttributeSet
import com.evtanix.plat.android.R

/**
 * 交易首页的自定义标题栏
 */
class WeiTuoFirstPageTitleBar : AbsWeiTuoFirstPageTitleBar {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * 切换tab的时候展示对应的装饰线
     */
    override fun updateTabStyles(tradeType: Int) {
        // This override does not call super, so selectTextSize and unSelectTextSize have no effect
        // here. The tab matching the type gets the selected shape and the others get the
        // deselected one; an unknown type leaves all three deselected.
        val isCellNormal = tradeType == PT_TRADE
        val isRzrq = tradeType == XY_TRADE
        val isCellOption = tradeType == OPTIONS_TRADE
        vTabNormal.setBottomDrawable(
            if (isCellNormal) R.drawable.hx_wt_homepage_title_tab_selected_shape_view
            else R.drawable.hx_wt_homepage_title_tab_deselect_shape_view
        )
        vTabRzrq.setBottomDrawable(
            if (isRzrq) R.drawable.hx_wt_homepage_title_tab_selected_shape_view
            else R.drawable.hx_wt_homepage_title_tab_deselect_shape_view
        )
        vTabOption.setBottomDrawable(
            if (isCellOption) R.drawable.hx_wt_homepage_title_tab_selected_shape_view
            else R.drawable.hx_wt_homepage_title_tab_deselect_shape_view
        )
    }

}
