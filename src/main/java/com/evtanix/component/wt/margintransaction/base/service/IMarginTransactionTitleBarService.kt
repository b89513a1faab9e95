/*
 * Lets the app supply a custom center view for the title bar of margin-transaction pages. The
 * companion looks up an implementation through Router, and when it returns a view, that view takes
 * the place of the title bar's own title.
 */
package com.evtanix.component.wt.margintransaction.base.service

import android.content.Context
import android.view.View
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.router.Router

interface IMarginTransactionTitleBarService {
    /**
     * @param context 上下文
     * @param pageNode 页面节点，可为空
     * @param isElderPage 是否为长辈模式
     */
    fun getTitleBarView(
        context: Context,
        pageNode: EQPageNode?,
        isElderPage: Boolean
    ): View?

    companion object {
        fun getTitleBarView(
            context: Context,
            pageNode: EQPageNode?,
            isElderPage: Boolean
        ): View? {
            // Returns null when Router returns no service or when the service returns no view.
            return Router.getService(IMarginTransactionTitleBarService::class.java)
                ?.getTitleBarView(context, pageNode, isElderPage)
        }

        fun attachTitleBarView(
            context: Context,
            pageNode: EQPageNode,
            titleBar: HXUITitleBar,
            isElderPage: Boolean
        ) {
            getTitleBarView(context, pageNode, isElderPage)?.let {
                // The built-in title is hidden and the existing center views are cleared first, so
                // the custom view replaces them instead of sitting beside them; when no view is
                // returned, the bar is left untouched.
                titleBar.setTitleVisible(false)
                titleBar.removeCenterViews()
                titleBar.addCenterView(it)
            }
        }
    }
}
