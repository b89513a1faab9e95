/*
 * Base navigator that holds the selected stock for its pages. When a sub view is shown, it moves
 * that sub page's title bar into its own title-bar container before the superclass displays the
 * view. shouldSkipSubTitleBar can turn the swap off.
 */
package com.evtanix.component.wt.neeq.feature.base.component

import android.view.View
import android.widget.FrameLayout
import com.evtanix.component.base.BasePage
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar

abstract class ShareStockPageNavi : HXBladePageNavi() {

    var stockInfo : SimpleStockInfo? = null

    override fun displaySubView(index: Int, subView: View?) {
        if(!shouldSkipSubTitleBar()){
            val subController = getSubUIControllerByIndex(index)
            // Only BasePage sub controllers provide a title bar. For any other controller the
            // current bar stays.
            if(subController is BasePage<*>){
                replaceSubTitleBar(subController.titleBar)
            }
        }
        super.displaySubView(index, subView)
    }

    fun replaceSubTitleBar(subTitleBar: HXUITitleBar?) {
        // The container is emptied first so that it holds just the new bar, stretched to fill it.
        getTitleBarContainer().removeAllViews()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        getTitleBarContainer().addView(subTitleBar, params)
    }

}
