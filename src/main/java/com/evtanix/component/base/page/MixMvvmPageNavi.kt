/*
 * Extends the default MVVM navigation page by switching between this page's own title bar and the
 * outer title bar each time a sub view is displayed. The choice depends on the order of the
 * displayed sub controller's node.
 */
package com.evtanix.component.base.page

import android.view.View
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.router.Router

open class MixMvvmPageNavi : DefaultMvvmPageNavi(){


    /**
     * Runs after the base class has shown the sub view. If the controller at index is missing or
     * has no node, neither title bar is changed.
     */
    override fun displaySubView(index: Int, subView: View?) {
        super.displaySubView(index, subView)
        val subTab = getSubUIControllerByIndex(index)
        subTab?.node?.let {
            // Order 0 keeps this page's title bar container visible and hides the outer bar; any
            // other order does the reverse. Both the container visibility and
            // setDisplayTitleBarEnabled are switched together.
            if (it.order != 0) {//隐藏本页标题栏 显示外层标题栏
                getTitleBarContainer().visibility = View.GONE
                setDisplayTitleBarEnabled(false)
                getUiTitleBarView()?.visibility = View.VISIBLE
            } else {//显示本页标题栏 隐藏外层标题栏
                getTitleBarContainer().visibility = View.VISIBLE
                setDisplayTitleBarEnabled(true)
                getUiTitleBarView()?.visibility = View.GONE
            }
        }
    }

    /**
     * Follows the UI manager service through its current manager, view handler and page view to
     * the title bar view; it yields null as soon as any link is absent.
     */
    fun getUiTitleBarView(): View? {
        return Router.getService(IHXUiManagerService::class.java)?.curUiManager?.viewHandler?.hxPageView?.titleBar?.view
    }

}
