/*
 * Lets a pluggable service supply a custom centre view for a transaction page's title bar.
 * attachTitleBar calls getTitleBarView, which fetches the service from the manager and asks it to
 * build the view. If either step yields null, the title bar is left as it is.
 */
package com.evtanix.component.wt.transaction.common.service

import android.content.Context
import android.view.View
import com.evtanix.component.wt.transaction.service.ITransactionServiceManager
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.uiframework.node.EQPageNode

interface ITransactionTitleBarService {

    /**
     * 创建标题栏的View
     * @param isElderPage 是否是长辈版交易
     */
    fun createTitleBarView(context: Context, pageNode: EQPageNode, isElderPage: Boolean): View?

    companion object {

        /**
         * 获取交易标题栏View，未提供服务时返回null
         * @param isElderPage 是否是长辈版交易
         */
        fun getTitleBarView(context: Context, pageNode: EQPageNode, isElderPage: Boolean): View? {
            val titleBarService = ITransactionServiceManager.getInstance().getTitleBarService() ?: return null
            return titleBarService.createTitleBarView(context, pageNode, isElderPage)
        }

        /**
         * 绑定交易标题栏View
         * @param titleBar 要绑定的标题栏
         * @param isElderPage 是否是长辈版交易
         */
        fun attachTitleBar(
            context: Context,
            pageNode: EQPageNode,
            titleBar: HXUITitleBar,
            isElderPage: Boolean
        ) {
            val customStockInfoTitle = getTitleBarView(context, pageNode, isElderPage) ?: return
            // Hide the default title and remove any existing centre views first, so that the
            // custom view becomes the only centre content.
            titleBar.setTitleVisible(false)
            titleBar.removeCenterViews()
            titleBar.addCenterView(customStockInfoTitle)
        }
    }
}
